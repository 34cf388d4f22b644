/*
 * Asks for confirmation before resetting the DIY skin to a blank template. 确定 runs
 * ResetConfirmListener, which reaches the activity through this listener, and 取消 runs
 * ResetCancelListener.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.app.AlertDialog;
import android.view.View;

class ResetDiyClickListener implements View.OnClickListener {
	final DIYSkinActivity activity;
	ResetDiyClickListener(DIYSkinActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage("是否确定重置为空白膜版");
		builder.setPositiveButton("确定", new ResetConfirmListener(this));
		builder.setNegativeButton("取消", new ResetCancelListener(this));
		builder.create().show();
    }
}
