/*
 * Opens the edit dialog for a clicked slide entry. It loads the entry into the shared form and
 * disables keyboard, key and direction, so only the word and the show choice can change. It then
 * shows the form with save, cancel and delete buttons. Save and delete go to a
 * SlideDialogClickListener holding the key name, direction and list position captured here.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;

import java.util.Map;

import org.apache.commons.collections4.keyvalue.MultiKey;

class SlideItemClickListener implements AdapterView.OnItemClickListener {
	
	final SlideInputSettingActivity activity;
	SlideItemClickListener( SlideInputSettingActivity owner) {
		this.activity = owner;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Map.Entry<MultiKey, Pair<String, Boolean>> item = (Map.Entry<MultiKey, Pair<String, Boolean>>)
            activity.items.get(position);
        KeyName keyName = (KeyName) item.getKey().getKey(0);
        String key = keyName.getStringName();
        SlideDirection direction = (SlideDirection) item.getKey().getKey(1);
        boolean isShow = item.getValue().second;

        // Any key name that is not a QKEnglishKeyName is treated as nine-key.
        if (keyName instanceof QKEnglishKeyName) {
        	activity.optionSpinner.setSelection(0);
        	activity.keyNameSpinner.setAdapter(activity.fullKeyAdapter);
            int i = 0;
            // This is a linear search for the key's label. If no label matches, i ends equal to
            // the array length.
            while (i < activity.fullKeyLetters.length) {
                if (activity.fullKeyLetters[i].equals(key)) {
                    break;
                }
                ++i;
            }
            activity.keyNameSpinner.setSelection(i);
        } else {
        	activity.optionSpinner.setSelection(1);
        	activity.keyNameSpinner.setAdapter(activity.nineKeyAdapter);
            int i = 0;
            while (i < activity.nineKeyLetters.length) {
                if (activity.nineKeyLetters[i].equals(key)) {
                    break;
                }
                ++i;
            }
            activity.keyNameSpinner.setSelection(i);
        }

        activity.wordView.setText(item.getValue().first);
        // The spinner index is the ordinal minus one, so ordinal 3 selects item 2.
        activity.directionSpinner.setSelection(direction.ordinal() - 1);
        activity.optionSpinner.setEnabled(false);
        activity.keyNameSpinner.setEnabled(false);
        activity.directionSpinner.setEnabled(false);
        // Item 0 means shown, the same rule SlideDialogClickListener applies on save.
        activity.showSpinner.setSelection(isShow ? 0 : 1);
        // The show choice can be changed only for UP slides.
        activity.showSpinner.setEnabled(direction == SlideDirection.UP);

        SlideDialogClickListener listener = new SlideDialogClickListener(
            this, keyName, direction, position);

    	AlertDialog.Builder builder = new AlertDialog.Builder(activity)
        .setPositiveButton("保存", listener).setNegativeButton("取消", null)
        .setNeutralButton("删除", listener);
        
        // The form view is shared with the add dialog and can have only one parent, so its old
        // parent is cleared first.
        if (activity.addView.getParent() != null) {
        	((ViewGroup) activity.addView.getParent()).removeAllViews();
        }
        builder.setView(activity.addView);
        builder.setTitle("修改自定义点滑");
        builder.show();
    }
}
