/*
 * Sets up the checkbox with key SONGS_CAT_DICT; its SongsCategoryToggle calls enableDict with
 * "songs", the title, the checked state and this preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.f

internal class SongsCategoryPref(val outer: DictCategoryBlock) : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.setKey("SONGS_CAT_DICT")
        preference.setTitle("歌曲")
        f.a(preference, SongsCategoryToggle(this, preference))


    }

}
