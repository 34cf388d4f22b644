/*
 * Sets up the appearance group with the title 外观 and the key keyboard_surface, and enables it.
 */
package com.lansano.wi.activity.fragment

import android.preference.PreferenceGroup

object SurfaceGroupBuilder: (PreferenceGroup)-> Unit {
    override fun invoke(preference: PreferenceGroup) {
        preference.setTitle("外观")
        preference.setKey("keyboard_surface")
        preference.setEnabled(true)
    }
}
