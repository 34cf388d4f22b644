/*
 * Configures the user_word_list preference with a title and shouldDisableView, then passes f.c the
 * BatchUserWordIntentInit object, which targets BatchUserWordActivity.
 */
package com.lansano.wi.activity.fragment

import android.preference.Preference
import reckniht.space.multipreference.f

internal object UserWordListPref : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.setKey("user_word_list")
        preference.setShouldDisableView(true)
        preference.setTitle("整理用户词")
        f.c(preference, BatchUserWordIntentInit)

    }

}
