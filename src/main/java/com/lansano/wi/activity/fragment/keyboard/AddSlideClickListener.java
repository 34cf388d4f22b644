/*
 * Opens the add dialog for a new slide entry. It resets the activity's shared form to its first
 * choices and shows the form in an AlertDialog, whose save button runs AddSlideDialogListener.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

class AddSlideClickListener implements View.OnClickListener {
	
	final SlideInputSettingActivity activity;
	AddSlideClickListener( SlideInputSettingActivity owner) {
		this.activity = owner;
	}

    @Override
    public void onClick(View v) {
    	activity.keyNameSpinner.setEnabled(true);
    	activity.optionSpinner.setEnabled(true);
    	activity.directionSpinner.setEnabled(true);
    	activity.showSpinner.setEnabled(true);

    	// An earlier edit may have left the nine-key adapter on this spinner, so the full-key
    	// adapter is put back to match option 0.
    	activity.keyNameSpinner.setAdapter(activity.fullKeyAdapter);
    	activity.optionSpinner.setSelection(0);
    	activity.keyNameSpinner.setSelection(0);
    	activity.directionSpinner.setSelection(0);
    	activity.showSpinner.setSelection(0);
    	activity.wordView.setText("");

    	AddSlideDialogListener listener = new AddSlideDialogListener(this);
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity)
        .setPositiveButton("保存", listener).setNegativeButton("取消", null);
    	
        
        // addView is the same form the edit dialog uses, and a view can have only one parent, so
        // its old parent is cleared before setView.
        if (activity.addView.getParent() != null) {
        	((ViewGroup) activity.addView.getParent()).removeAllViews();
        }
        builder.setView(activity.addView);
        builder.setTitle("添加自定义点滑");
        builder.show();
    }
}
