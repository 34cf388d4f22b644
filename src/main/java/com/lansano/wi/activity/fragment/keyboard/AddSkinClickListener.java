/*
 * Add-skin button of the skin picker: under ten custom skins it opens DIYSkinActivity with flag 0
 * and finishes the picker, else it only shows a toast.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.Intent;
import android.view.View;

import com.lansano.wi.util.ToastUtil;

class AddSkinClickListener implements View.OnClickListener {
    final SkinPickerActivity activity;
    AddSkinClickListener(SkinPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ten is the number of custom slots, list rows 14 to 23, that the other listeners handle.
        if (activity.diyNum >= 10) {
            ToastUtil.show(activity, "自定义皮肤方案数上限为10！！！");
        } else {
            Intent intent = new Intent(activity, DIYSkinActivity.class);
            intent.putExtra("flag", 0);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
