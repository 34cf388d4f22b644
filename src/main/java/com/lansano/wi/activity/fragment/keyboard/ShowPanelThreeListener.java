package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

class ShowPanelThreeListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    ShowPanelThreeListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Exactly one of the three panels is visible at a time; 8 is View.GONE.
        activity.mainSetLayout.setVisibility(8);
        activity.keySetLayout.setVisibility(8);
        activity.pinSetLayout.setVisibility(0);
    }
}
