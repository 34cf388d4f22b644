package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import com.lansano.wi.util.ToastUtil;

class ShowPanelTwoListener implements View.OnClickListener {
    final DIYSkinActivity activity;

    ShowPanelTwoListener(DIYSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainSetLayout.setVisibility(8);
        // Only panel two stays visible (0 is View.VISIBLE, 8 is View.GONE).
        activity.keySetLayout.setVisibility(0);
        activity.pinSetLayout.setVisibility(8);
        // The hint appears every time this panel is opened.
        ToastUtil.show(activity, "上方键盘可以点击哦！");
    }
}
