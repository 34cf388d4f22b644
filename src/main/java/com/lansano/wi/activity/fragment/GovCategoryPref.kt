/*
 * Sets up the category checkbox with key GOV_CAT_DICT and a title, then passes f.a a GovToggle
 * that holds both this object and the preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.f

internal class GovCategoryPref(val outer: DictCategoryBlock) : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.setKey("GOV_CAT_DICT")
        preference.setTitle("政务")
        // GovToggle also keeps this preference.
        f.a(preference, GovToggle(this, preference))

    }

}
