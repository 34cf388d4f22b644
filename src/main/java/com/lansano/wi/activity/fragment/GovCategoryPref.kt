package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import android.preference.TwoStatePreference
import reckniht.space.multipreference.f

internal class GovCategoryPref(val outer: DictCategoryBlock) : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.setKey("GOV_CAT_DICT")
        preference.setTitle("政务")
        // The explicit cast selects which f.a overload receives GovToggle, which also
        // keeps this preference.
        f.a(preference as TwoStatePreference, GovToggle(this, preference))

    }

}
