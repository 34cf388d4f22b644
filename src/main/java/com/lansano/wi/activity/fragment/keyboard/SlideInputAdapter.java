/*
 * Lists the activity's slide entries, one row per item, showing the key name, a direction symbol
 * and the word. It reads the shared items list directly, so whoever changes the list must call
 * notifyDataSetChanged, as the add and edit listeners do.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansano.ime.R;
import com.lansano.wi.define.SlideDirection;

import java.util.Map;

import org.apache.commons.collections4.keyvalue.MultiKey;

class SlideInputAdapter extends BaseAdapter {
	
	final SlideInputSettingActivity activity;
	
	SlideInputAdapter( SlideInputSettingActivity owner) {
		this.activity = owner;
	}

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, and all three texts are set again on every call.
            convertView = activity.inflater.inflate(R.layout.slide_input_item, null);
        }

        TextView keyText = (TextView) convertView.findViewById(R.id.key_text_view);
        TextView directionText =  (TextView) convertView.findViewById(R.id.direction_text_view);
        TextView word = (TextView) convertView.findViewById(R.id.word_text_view);

        Map.Entry<MultiKey, Pair<String, Boolean>> item = (Map.Entry<MultiKey, Pair<String, Boolean>>)
            activity.items.get(position);
        // Part 0 of the MultiKey is the key name and part 1 is the direction, as the listeners
        // build it.
        SlideDirection direction = (SlideDirection) item.getKey().getKey(1);

        keyText.setText(item.getKey().getKey(0).toString());
        // DIRECTION_SYMBOLS is indexed by the enum ordinal, so it needs an entry at each
        // direction's ordinal.
        directionText.setText(SlideInputSettingActivity.DIRECTION_SYMBOLS[direction.ordinal()]);
        word.setText(item.getValue().first);

        return convertView;
    }
}
