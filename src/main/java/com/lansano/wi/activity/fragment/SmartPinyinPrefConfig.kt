/*
 * Configures the smart pinyin prediction checkbox, whose summary says the prediction works on the
 * A, E, I, O, U and H keys. Its checked state is bound to PinyinSettings.funcStatus, and the
 * SmartPinyinFunction singleton is attached.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.SmartPinyinFunction
import com.lansano.wi.settings.PinyinSettings
import reckniht.space.multipreference.bindPriBool
import reckniht.space.multipreference.setFunction

internal object SmartPinyinPrefConfig : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.title = "智能拼音预测"
        preference.summary = "勾选开启AEIOUH键上的智能拼音预测"
        preference.bindPriBool(PinyinSettings.funcStatus)
        preference.setFunction(SmartPinyinFunction.getInstance())
    }
}
