package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

class ShowPanelThreeListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    ShowPanelThreeListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Exactly one of the three panels is visible at a time.
        activity.mainSetLayout.setVisibility(View.GONE);
        activity.keySetLayout.setVisibility(View.GONE);
        activity.pinSetLayout.setVisibility(View.VISIBLE);
    }
}
