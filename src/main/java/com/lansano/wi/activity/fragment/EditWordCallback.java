/*
 * Button handler for the edit dialog of an existing user word. The clicked preference's title and
 * summary hold the stored pinyin and word and identify the entry: the positive button replaces it
 * with the dialog's new text, the neutral (delete) button removes it, and both rebuild the word
 * list.
 */
package com.lansano.wi.activity.fragment;

import android.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lansano.wi.jni.DictManager;

class EditWordCallback extends MaterialDialog.ButtonCallback {
    final UserDictFragment fragment;
    final Preference preference;

    EditWordCallback(UserDictFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        String pinyin = this.fragment.pinyinEditText.getText().toString();
        String word = this.fragment.wordEditText.getText().toString();
        DictManager.EditUserdefWord(this.preference.getTitle().toString(), this.preference.getSummary().toString(), pinyin, word);
        this.fragment.refreshWordList();
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        DictManager.DeleteUserdefWord(this.preference.getTitle().toString(), this.preference.getSummary().toString());
        this.fragment.refreshWordList();
    }
}
