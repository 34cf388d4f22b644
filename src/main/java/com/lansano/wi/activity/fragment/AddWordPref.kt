/*
 * Sets up the add-word preference with key user_def_word_add and a custom layout, then passes f.b
 * an AddWordClickHandler whose outer is this object.
 */
package com.lansano.wi.activity.fragment

import android.preference.Preference
import com.lansano.ime.R
import reckniht.space.multipreference.f

internal class AddWordPref(val outer: AddWordGroup) : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.setKey("user_def_word_add")
        preference.setLayoutResource(R.layout.user_def_word_add_pre_layout)
        f.b(preference, AddWordClickHandler(this))
    }
}
