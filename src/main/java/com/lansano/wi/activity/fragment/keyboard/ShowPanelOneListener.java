package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

class ShowPanelOneListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    ShowPanelOneListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows only panel one; the hidden panels are GONE, so they also give up their layout
        // space.
        activity.mainSetLayout.setVisibility(View.VISIBLE);
        activity.keySetLayout.setVisibility(View.GONE);
        activity.pinSetLayout.setVisibility(View.GONE);
    }
}
