/*
 * Configures the skin preference with a fixed key and an empty summary. A click on it starts
 * SkinPickerActivity through an explicit Intent built in the lambda.
 */
package com.lansano.wi.activity.fragment

import android.content.Intent
import android.preference.Preference
import reckniht.space.multipreference.PreferenceDsl

object SkinPickerSetup : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.setKey("skin_picker")
        preference.setSummary("")
        preference.setTitle("皮肤设置")
        PreferenceDsl.onClickIntent(preference, { intent: Intent ->
            intent.setAction(Intent.ACTION_MAIN)
            // The target is named by string, so a moved or renamed activity must be updated here
            // too.
            intent.setClassName("com.lansano.wi", "com.lansano.wi.activity.fragment.keyboard.SkinPickerActivity")
        })

    }
}
