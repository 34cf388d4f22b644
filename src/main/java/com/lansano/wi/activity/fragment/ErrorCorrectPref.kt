/*
 * Sets up the SHUANGPIN_ERROR_CORRECT checkbox, off by default, which unchecks the HUN_PIN box in
 * the same preference group whenever it is turned on.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.onCheckedChange

class ErrorCorrectPref(private val screen: MaterialListPrefScreen): (CheckBoxPreference) -> Unit{
    override fun invoke(preference: CheckBoxPreference) {
        preference.key = "SHUANGPIN_ERROR_CORRECT"
        preference.title = "双拼智能纠错"
        preference.setDefaultValue(false)

        // Error correction and mixed input exclude each other
        preference.onCheckedChange {
            // Because only true triggers the lookup, unchecking the partner never unchecks this
            // box in turn, and both boxes may be off at once.
            if (it) {
                val hunPinPref = screen.builder.preferenceGroup().findPreference("HUN_PIN") as CheckBoxPreference
                hunPinPref.isChecked = false
            }
        }
    }
}
