/*
 * Configures the emoji compatibility checkbox: its title and summary are fixed text, its initial
 * checked state is read from EmojiCompatPrefs.instance, and it is bound to the
 * SymbolEmojiCompatFunc singleton.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.SymbolEmojiCompatFunc
import com.lansano.wi.settings.EmojiCompatPrefs
import reckniht.space.multipreference.bindFunction
import reckniht.space.multipreference.withDefault

object EmojiCompatPref: (CheckBoxPreference) -> Unit{
    override fun invoke(preference: CheckBoxPreference) {
        preference.title = "emoji兼容模式"
        preference.summary = "emoji显示不正常请开启"
        preference.withDefault(EmojiCompatPrefs.instance.getEmojiCompatStatus())
        preference.bindFunction(SymbolEmojiCompatFunc.getInstance())

    }
}
