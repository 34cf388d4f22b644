/*
 * Switches the screen to panel two by hiding the other two panels with GONE, then shows a toast
 * that says the keyboard above can be tapped.
 */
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
        // GONE, unlike INVISIBLE, also frees the hidden panel's layout space.
        activity.mainSetLayout.setVisibility(View.GONE);
        // Only panel two stays visible.
        activity.keySetLayout.setVisibility(View.VISIBLE);
        activity.pinSetLayout.setVisibility(View.GONE);
        ToastUtil.show(activity, "上方键盘可以点击哦！");
    }
}
