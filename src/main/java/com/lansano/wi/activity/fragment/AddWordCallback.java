/*
 * Dialog button handler for adding a user word: on the positive button it reads the fragment's
 * pinyin and word fields, stores the pair through DictManager and rebuilds the fragment's word
 * list.
 */
package com.lansano.wi.activity.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lansano.wi.jni.DictManager;

class AddWordCallback extends MaterialDialog.ButtonCallback {
    final UserDictFragment fragment;

    AddWordCallback(UserDictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        String pinyin = this.fragment.pinyinEditText.getText().toString();
        String word = this.fragment.wordEditText.getText().toString();
        DictManager.AddUserDefWord(pinyin, word);
        this.fragment.refreshWordList();
        super.onPositive(dialog);
    }
}
