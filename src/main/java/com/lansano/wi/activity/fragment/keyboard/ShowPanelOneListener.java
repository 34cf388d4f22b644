package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

class ShowPanelOneListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    ShowPanelOneListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows only panel one; 8 is View.GONE, so the hidden panels also give up their layout
        // space.
        activity.mainSetLayout.setVisibility(0);
        activity.keySetLayout.setVisibility(8);
        activity.pinSetLayout.setVisibility(8);
    }
}
