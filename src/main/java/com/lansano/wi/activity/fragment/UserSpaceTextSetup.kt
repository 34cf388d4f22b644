package com.lansano.wi.activity.fragment

import android.preference.Preference
import reckniht.space.multipreference.PreferenceDsl

class UserSpaceTextSetup(private val scope: KeyboardPreferenceBuilder) : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.setKey("user_def_space_text")
        preference.setTitle("空格文字设置")
        // The clicked value is ignored. The dialog is opened from the builder's fragment.
        PreferenceDsl.onClick(preference, { clicked: Any -> KeyboardFragment.callShowUserSpaceTextDialog(scope.fragment) })

    }

}
