package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.DelKeySizeFunction
import com.lansano.wi.settings.QkChangeDelKeyPrefs
import reckniht.space.multipreference.PreferenceDsl

/**
 * Stores the checkbox under its preference key and ties it to the DelKeySizeFunction
 * singleton.
 */
object QkDelKeyEnlargeSetup : (CheckBoxPreference) -> Unit{
    override fun invoke(preference: CheckBoxPreference) {
        preference.setTitle("扩大删除键")
        preference.setSummary("减小切换大小写键宽度，扩大删除键宽度")
        PreferenceDsl.bindKey(preference, QkChangeDelKeyPrefs.qkChangeDelKeyFuncStatus)
        PreferenceDsl.bindFunction(preference, DelKeySizeFunction.getInstance())

    }

}
