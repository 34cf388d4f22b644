package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

/**
 * Forwards a swatch click to showColorPicker along with the initColor and pickView given at
 * creation.
 */
class PickViewClickListener implements View.OnClickListener { 
	final DIYSkinActivity activity;
	final int initColor;
	final PickView pickView;
	
	PickViewClickListener(DIYSkinActivity activity, int initColor, PickView pickView) {
		this.activity = activity;
		this.initColor = initColor;
		this.pickView = pickView;
	}

    @Override
    public void onClick(View v) {
    	activity.showColorPicker(v, initColor, pickView);
    }
}
