/*
 * Sets up the key settings group with the title 按键设置 and the key slide_trigger, and enables it.
 */
package com.lansano.wi.activity.fragment

import android.preference.PreferenceGroup

object TriggerGroupBuilder : (PreferenceGroup) -> Unit {
    override fun invoke(preference: PreferenceGroup) {
        preference.setTitle("按键设置")
        preference.setKey("slide_trigger")
        preference.setEnabled(true)
    }
}
