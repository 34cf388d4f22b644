/*
 * Opens the edit dialog for the clicked word preference; returning false reports the click as not
 * consumed.
 */
package com.lansano.wi.activity.fragment;

import android.preference.Preference;

class WordClickListener implements Preference.OnPreferenceClickListener {
    final UserDictFragment fragment;

    WordClickListener(UserDictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.showEditWordDialog(preference);
        return false;
    }
}
