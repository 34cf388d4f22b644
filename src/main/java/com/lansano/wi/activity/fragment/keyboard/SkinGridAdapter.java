/*
 * Supplies the skin picker's grid with one cell per listed theme. Each cell shows the theme name,
 * a preview loaded through the activity, and a pick overlay on the selected theme. Cells are
 * recycled through SkinGridHolder, which remembers the position it last showed.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.ime.R;
import com.lansano.wi.draw.ThemeType;

/**
 * Skin Grid View adapter
 *
 */
final class SkinGridAdapter extends BaseAdapter {
	
	final SkinPickerActivity activity;
	
	SkinGridAdapter(SkinPickerActivity owner) {
		this.activity = owner;
    }

    @Override
    public int getCount() {
        // The 10 subtracted matches the ten DIY_SKIN to DIY_SKIN9 themes, and diyNum of them are
        // added back. For example, diyNum 2 gives size() - 8 cells.
        return ThemeType.size() - 10 + activity.diyNum;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by position, and position also serves as the ThemeType index
        // in bindView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(
                    R.layout.skin_grid_item, parent, false);
            SkinGridHolder holder = new SkinGridHolder(this);
            holder.previewView = (ImageView) convertView
                    .findViewById(R.id.imageView);
            holder.pickLayerView = (ImageView) convertView.findViewById(R.id.picklayer);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item);
            // The overlay bitmap is the same for every cell, so it is set once, when the view is
            // inflated.
            holder.pickLayerView.setImageBitmap(activity.pickedBitmap);
            convertView.setTag(holder);
            bindView(holder, position);
        } else {
            SkinGridHolder holder = (SkinGridHolder) convertView.getTag();
            bindView(holder, position);
        }
        return convertView;
    }

    // Marks the selected skin; the name and preview are only reloaded when the item changed
    private void bindView(SkinGridHolder holder, int position) {
    	// Visibility is set on every bind because a recycled view may have been the selected one.
    	if(position != activity.skinTypeIndex) {
    		holder.pickLayerView.setVisibility(View.INVISIBLE);
    	}else {
    		holder.pickLayerView.setVisibility(View.VISIBLE);
    	}
    	
        // A new holder starts at -1 and so always loads. A recycled holder already showing this
        // position skips reloading its name and bitmap.
        if (holder.themeIndex != position) {
            holder.nameView.setText(ThemeType.valueOf(position).getMessage());
            activity.loadBitmap(ThemeType.valueOf(position).getPreviewResId(), holder.previewView);
            holder.themeIndex = position;
        }
    }
}
