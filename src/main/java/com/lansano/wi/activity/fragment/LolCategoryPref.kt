/*
 * Sets up the checkbox with key LOL_CAT_DICT; its LolCategoryToggle calls enableDict with "lol",
 * the title, the checked state and this preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.f

internal class LolCategoryPref(val outer: DictCategoryBlock) : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.setKey("LOL_CAT_DICT")
        preference.setTitle("英雄联盟")
        f.a(preference, LolCategoryToggle(this, preference))

    }

}
