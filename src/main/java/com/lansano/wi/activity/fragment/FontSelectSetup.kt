package com.lansano.wi.activity.fragment

import android.preference.Preference
import reckniht.space.multipreference.PreferenceDsl

class FontSelectSetup(private val scope: KeyboardPreferenceBuilder) : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.setKey("font_select")
        preference.setTitle("界面字体设置")
        // The clicked value is ignored. The font dialog is opened from the builder's fragment.
        PreferenceDsl.onClick(preference, { clicked: Any -> KeyboardFragment.callShowFontDialog(scope.fragment) })

    }

}
