/*
 * Configures the key-preview checkbox. It is bound to the pinPreview key, and each change in its
 * checked state is copied into AppConfig.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.AppConfig
import com.lansano.wi.settings.KeyboardMiscPrefs
import reckniht.space.multipreference.PreferenceDsl

object KeyPopupSetup : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        PreferenceDsl.bindKey(preference, KeyboardMiscPrefs.pinPreview)
        preference.setSummary("勾选开启弹片提示，需要开启悬浮窗权限")
        preference.setTitle("按键弹片提示")
        // The new state is passed straight to setPinPreview on every toggle.
        PreferenceDsl.onCheckedChange(preference, { checked: Boolean ->
            AppConfig.getInstance().setPinPreview(checked)
        })

    }
}
