/*
 * When save is pressed, reads the add form and appends a new slide entry to the activity's items
 * list, then refreshes the list adapter. The entry key is a MultiKey of the key-name enum and the
 * direction. The value pairs the word with whether it is shown. An empty word, or a key already in
 * items, only shows a toast and leaves items unchanged.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.DialogInterface;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.keyname.NKChineseKeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;

import java.util.AbstractMap;
import java.util.Map;

import org.apache.commons.collections4.keyvalue.MultiKey;

class AddSlideDialogListener implements DialogInterface.OnClickListener {
	
	final AddSlideClickListener owner;
	AddSlideDialogListener( AddSlideClickListener owner) {
		this.owner = owner;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// The show choice is read from the selected view's label text rather than from its
    	// position.
    	boolean isShow = ((TextView) owner.activity.showSpinner.getSelectedView()).getText().equals("显示");
    	String keyNameString = ((TextView) owner.activity.keyNameSpinner.getSelectedView()).getText().toString();
    	String directionString = ((TextView) owner.activity.directionSpinner.getSelectedView()).getText().toString();
    	SlideDirection slideDirection = (SlideDirection) SlideInputSettingActivity.directionMap.get(directionString);
    	Enum<?> keyName;

    	// Option 0 maps the label to QKEnglishKeyName and any other option maps it to
    	// NKChineseKeyName; valueOf throws IllegalArgumentException if the label names no constant
    	// of that enum.
    	if (owner.activity.optionSpinner.getSelectedItemPosition() == 0) {
    		keyName = QKEnglishKeyName.valueOf(keyNameString);
    	} else {
    		keyName = NKChineseKeyName.valueOf(keyNameString);
    	}

    	String word = owner.activity.wordView.getText().toString();
    	MultiKey key = new MultiKey(keyName, slideDirection);

    	if (word.length() == 0) {
    		Toast.makeText(owner.activity, "添加失败\n文字不能为空", Toast.LENGTH_SHORT).show();
    	} else {
    		// This is a linear duplicate check. MultiKey equality compares both key name and
    		// direction, so the same key with a different direction is still accepted.
    		for (Object item : owner.activity.items) {
    			if (((Map.Entry) item).getKey().equals(key)) {
    				Toast.makeText(owner.activity, "添加失败\n'" + keyNameString + "'上已经设置了点滑文字\n请点击进行修改",
    						Toast.LENGTH_SHORT) .show();
    				return;
    			}
    		}

    		AbstractMap.SimpleEntry<MultiKey, Pair<String, Boolean>> entry = 
    				new AbstractMap.SimpleEntry<MultiKey, Pair<String, Boolean>>(key, new Pair<String, Boolean>(word,
    						isShow));
    		owner.activity.items.add(entry);
    		owner.activity.adapter.notifyDataSetChanged();
    	}
    }
}
