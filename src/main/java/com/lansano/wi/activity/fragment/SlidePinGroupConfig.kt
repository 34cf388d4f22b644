/*
 * Gives the slide-pin settings group its title and the key "slide_pin_mode", and enables it.
 */
package com.lansano.wi.activity.fragment

import android.preference.PreferenceGroup

internal object SlidePinGroupConfig : (PreferenceGroup) -> Unit {
    override fun invoke(group: PreferenceGroup) {
        group.title = "点滑设置"
        group.key = "slide_pin_mode"
        group.isEnabled = true
    }
}
