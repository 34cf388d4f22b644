package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

/**
 * Forwards a swatch click to showColorPicker along with the index and pickView given at creation.
 */
class PickViewClickListener implements View.OnClickListener { 
	final DIYSkinActivity activity;
	final int index;
	final PickView pickView;
	
	PickViewClickListener(DIYSkinActivity activity, int index, PickView pickView) {
		this.activity = activity;
		this.index = index;
		this.pickView = pickView;
	}

    @Override
    public void onClick(View v) {
    	activity.showColorPicker(v, index, pickView);
    }
}
