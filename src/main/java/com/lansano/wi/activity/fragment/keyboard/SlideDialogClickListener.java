/*
 * Handles the edit dialog for an existing slide entry. Saving replaces the entry at the list
 * position stored here, deleting removes it, and both refresh the list adapter. Key name and
 * direction come from the clicked entry rather than the form, because the edit dialog disables
 * those spinners.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.DialogInterface;
import android.util.Pair;
import android.widget.Toast;

import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;

import java.util.AbstractMap;

import org.apache.commons.collections4.keyvalue.MultiKey;

class SlideDialogClickListener implements DialogInterface.OnClickListener {
	final SlideItemClickListener parentListener;
	final KeyName keyName;
	final SlideDirection direction;
	final int position;
	
	SlideDialogClickListener(SlideItemClickListener owner, KeyName keyName, SlideDirection direction, int position) {
		this.parentListener = owner;
		this.keyName = keyName;
		this.direction = direction;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The positive button saves and the neutral one deletes; the negative button has no
		// listener.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			int showPosition = parentListener.activity.showSpinner.getSelectedItemPosition();
			String word = parentListener.activity.wordView.getText().toString();

			// An empty word leaves the old entry in place and only shows a toast.
			if (word.length() == 0) {
				Toast.makeText(parentListener.activity, "修改失败\n文字不能为空", Toast.LENGTH_SHORT).show();
			} else {
				AbstractMap.SimpleEntry<MultiKey, Pair<String, Boolean>> entry = 
						new AbstractMap.SimpleEntry<MultiKey, Pair<String, Boolean>>(
								new MultiKey(keyName, direction), new Pair<String, Boolean>(word,
										(showPosition == 0)));
				parentListener.activity.items.set(position, entry);
				parentListener.activity.adapter.notifyDataSetChanged();
			}
		} else if (which == DialogInterface.BUTTON_NEUTRAL) {
			parentListener.activity.items.remove(position);
			parentListener.activity.adapter.notifyDataSetChanged();
		}
	}
}
