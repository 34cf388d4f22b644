/*
 * Sets up the HUN_PIN mixed-input checkbox, off by default, as the mirror of the error-correction
 * preference: turning it on unchecks SHUANGPIN_ERROR_CORRECT in the same group.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.onCheckedChange

class HunPinPref(private val screen: MaterialListPrefScreen): (CheckBoxPreference) -> Unit{
    override fun invoke(preference: CheckBoxPreference) {
        preference.key = "HUN_PIN"
        preference.title = "全拼双拼混拼"
        preference.setDefaultValue(false)

        // Mixed input and error correction exclude each other
        preference.onCheckedChange {
            if (it) {
                // The lookup expects that key to be present as a CheckBoxPreference in the group
                // held by screen.builder.
                val errorCorrectPref = screen.builder.preferenceGroup().findPreference("SHUANGPIN_ERROR_CORRECT") as CheckBoxPreference
                errorCorrectPref.isChecked = false
            }
        }
    }
}
