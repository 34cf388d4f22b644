/*
 * Configures the up-slide punctuation checkbox: sets its title and summary, binds the checked
 * state to UpSlideSymbolSettings.funcStatus, and attaches the SymbolProvider singleton through
 * setFunction.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.SymbolProvider
import com.lansano.wi.settings.UpSlideSymbolSettings
import reckniht.space.multipreference.bindPriBool
import reckniht.space.multipreference.setFunction

internal object UpSlideSymbolPrefConfig : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.title = "上滑标点"
        preference.summary = "勾选开启上滑输入拼音"
        preference.bindPriBool(UpSlideSymbolSettings.funcStatus)
        preference.setFunction(SymbolProvider.getInstance())
    }
}
