/*
 * Configures the down-slide capital checkbox: it sets the Chinese title and summary, binds the
 * checked state to DownSlidePrefs.downSlideFuncStatus, and attaches the KeyboardLetterFunction
 * singleton through setFunction.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.KeyboardLetterFunction
import com.lansano.wi.settings.DownSlidePrefs
import reckniht.space.multipreference.bindPriBool
import reckniht.space.multipreference.setFunction

internal object DownSlideCapitalPrefConfig : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.title = "下滑大写"
        preference.summary = "全键盘字母键向下滑动快速输入大写字母"
        preference.bindPriBool(DownSlidePrefs.downSlideFuncStatus)
        preference.setFunction(KeyboardLetterFunction.getInstance())
    }
}
