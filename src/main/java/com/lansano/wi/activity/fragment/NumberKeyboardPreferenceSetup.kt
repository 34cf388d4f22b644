/*
 * Sets up the list preference that chooses the number and symbol keyboard layout. It binds the
 * stored key and offers two entries whose values are KeyboardName names. It derives the first
 * summary from AppConfig's current keyboard. Through the PreferenceScope, it registers a handler
 * that saves the choice and then refreshes the summary.
 */
package com.lansano.wi.activity.fragment

import com.afollestad.materialdialogs.prefs.MaterialListPreference
import com.lansano.wi.define.InputType
import com.lansano.wi.define.KeyboardName
import com.lansano.wi.function.AppConfig
import com.lansano.wi.settings.KeyboardMiscPrefs
import reckniht.space.multipreference.PreferenceDsl
import reckniht.space.multipreference.PreferenceScope

class NumberKeyboardPreferenceSetup(private val group: PreferenceScope) : (MaterialListPreference) -> Unit{
    override fun invoke(listPreference: MaterialListPreference) {
        // The map must hold an entry for InputType.NUMBER, or the !! throws.
        PreferenceDsl.bindKey(listPreference, KeyboardMiscPrefs.instance.keyboardNames[InputType.NUMBER]!!)
        listPreference.setDialogTitle("选择数字符号键盘")
        listPreference.setEntries(arrayOf<String>("全键盘", "九键"))
        listPreference.setEntryValues(arrayOf<String>("QK_NUMBER", "NK_NUMBER"))
        // Entry values must match KeyboardName names, because this test uses toString() and the
        // handler uses valueOf. For example, a stored QK_NUMBER shows the first label.
        if (AppConfig.getInstance().getKeyboardName(InputType.NUMBER).toString() == "QK_NUMBER") {
            listPreference.setSummary("当前: 全键盘")
        } else if (AppConfig.getInstance().getKeyboardName(InputType.NUMBER).toString() == "NK_NUMBER") {
            listPreference.setSummary("当前: 九键")
        } else {
            // Any other stored keyboard gets an empty summary.
            listPreference.setSummary("")
        }
        listPreference.setTitle("选择数字符号键盘")
        // Store the chosen keyboard, then show the new entry in the summary
        group.afterChange(PreferenceDsl.onChange(listPreference, { keyboardName: Any ->
            if (keyboardName is String) {
                AppConfig.getInstance().setKeyboard(InputType.NUMBER, KeyboardName.valueOf(keyboardName))
            }
        }), { _: MaterialListPreference -> listPreference.setSummary("当前: " + listPreference.getEntry()) })

    }
}
