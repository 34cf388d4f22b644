package com.lansano.wi.activity.fragment.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lansano.wi.util.ToastUtil;

import java.util.TimerTask;

class ShowInputHintTask extends TimerTask {
    final SkinPickerActivity activity;

    ShowInputHintTask(SkinPickerActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Acts only while clickIndex is 0. It then opens the soft keyboard on nameEdit and shows
     * a hint toast.
     */
    @Override
    public void run() {
        if (activity.clickIndex == 0) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(activity.nameEdit, 0);
            ToastUtil.show(activity, "试一试新皮肤吧");
        }
    }
}
