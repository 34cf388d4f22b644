/*
 * Configures the checkbox for the keyboard-preference feature. Its state is stored under the
 * KeyboardPreferPrefs status key and tied to the KeyboardPreferFunc singleton through
 * bindFunction.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.KeyboardPreferFunc
import com.lansano.wi.settings.KeyboardPreferPrefs
import reckniht.space.multipreference.PreferenceDsl

object KeyboardPreferSwitchSetup : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.setTitle("键盘偏好")
        preference.setSummary("开启后智能根据输入框判断弹出键盘类型")
        PreferenceDsl.bindKey(preference, KeyboardPreferPrefs.keyboardPreferFuncStatus)
        PreferenceDsl.bindFunction(preference, KeyboardPreferFunc.getInstance())
    }

}
