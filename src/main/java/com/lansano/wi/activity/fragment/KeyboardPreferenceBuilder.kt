/*
 * Builds the keyboard appearance settings by passing a fixed sequence of setup callables to a
 * PrefsBuilder: keyboard lists, font, skin, resize, key popup, colours, click effect, switches,
 * space text, delete key and emoji. Most setups come from the private factories and vals at the
 * bottom of the file, which wrap separate setup types. The factories that need the fragment take
 * this builder and read its fragment field. The click-effect list is built inline: it shows the
 * current ClickEffectFunction type as its summary, sends a new choice to selectClickType and then
 * resets the summary from the chosen entry.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import android.preference.Preference
import com.afollestad.materialdialogs.prefs.MaterialListPreference
import reckniht.space.multipreference.PrefsBuilder

/**
 * A function over PrefsBuilder, so an instance can be passed wherever a lambda over it is expected.
 * It keeps the fragment so the colour entries can open their dialogs.
 */
class KeyboardPreferenceBuilder(val fragment: KeyboardFragment)
    : (reckniht.space.multipreference.PrefsBuilder) -> kotlin.Unit {

    override public fun invoke(receiver: reckniht.space.multipreference.PrefsBuilder): kotlin.Unit {
        // The two keyboard lists get the receiver itself, while other factories get this builder
        // or nothing.
        receiver.a(com.afollestad.materialdialogs.prefs.MaterialListPreference::class.java,
                chineseKeyboardSetup(receiver)
        )
        receiver.a(com.afollestad.materialdialogs.prefs.MaterialListPreference::class.java,
                numberKeyboardSetup(receiver)
        )
        reckniht.space.multipreference.f.b(receiver, fontSelectSetup(this))
        reckniht.space.multipreference.f.b(receiver, skinPickerSetup)
        reckniht.space.multipreference.f.b(receiver, resizeKeyboardSetup)
        reckniht.space.multipreference.f.a(receiver, keyPopupSetup)
        reckniht.space.multipreference.f.b(receiver,
            { preference: android.preference.Preference ->
                preference.setKey("handwriting_color")
                preference.setTitle("设置手写笔画颜色")
                reckniht.space.multipreference.f.b(preference,
                    handwritingColorListener(this)
                )
            }
        )
        receiver.a(
            com.afollestad.materialdialogs.prefs.MaterialListPreference::class.java,
            { preference: com.afollestad.materialdialogs.prefs.MaterialListPreference ->
                reckniht.space.multipreference.f.a(preference, com.lansano.wi.settings.RippleClickPrefs.getClickViewSelection())
                preference.setDialogTitle("点击效果设置")
                // Labels and values pair by position, so 锤形 carries the value "3".
                preference.setEntries(arrayOf("水纹", "星状", "锤形", "心形", "关闭"))
                preference.setEntryValues(arrayOf("1", "2", "3", "4", "5"))
                val type = com.lansano.wi.function.ClickEffectFunction.getInstance().getClickViewType()
                // The summary is set only when a type is returned; any constant not listed leaves
                // it unset.
                if (type != null) {
                    when(type) {
                        com.lansano.wi.define.ClickViewType.RIPPLE -> preference.setSummary("当前: " + "水纹")
                        com.lansano.wi.define.ClickViewType.STAR -> preference.setSummary("当前: " + "星状")
                        com.lansano.wi.define.ClickViewType.HAMMER -> preference.setSummary("当前: " + "锤形")
                        com.lansano.wi.define.ClickViewType.HEART -> preference.setSummary("当前: " + "心形")
                        com.lansano.wi.define.ClickViewType.NULL -> preference.setSummary("当前: " + "关闭")
                        else -> {}
                    }
                }
                preference.setTitle("点击效果设置")
                // apply the chosen click type, then refresh the summary with the selected entry
                receiver.a(reckniht.space.multipreference.f.a<com.afollestad.materialdialogs.prefs.MaterialListPreference>(preference) { newValue: kotlin.Any ->
                    if (newValue is String) {
                        // Only String values are handled; each value is a digit string, so
                        // parseInt gives 1 to 5, e.g. picking 心形 passes 4, while a non-numeric
                        // string would throw NumberFormatException.
                        com.lansano.wi.function.ClickEffectFunction.getInstance().selectClickType(Integer.parseInt(newValue))
                    }
                }, { _: com.afollestad.materialdialogs.prefs.MaterialListPreference ->
                    preference.setSummary("当前: " + preference.getEntry())
                }
                )
            }
        )
        // A click opens the colour picker of the click effect through the fragment.
        reckniht.space.multipreference.f.b(receiver, { preference: android.preference.Preference ->
                preference.setKey("click_ripple_color")
                preference.setTitle("设置点击效果颜色")
                // The clicked argument is ignored; only the stored fragment is used.
                reckniht.space.multipreference.f.b(preference, { clicked: kotlin.Any ->
                    KeyboardFragment.callShowRippleColorPicker(fragment)
                }
                )
            }
        )
        reckniht.space.multipreference.f.a(receiver, keyboardPreferSwitchSetup)
        reckniht.space.multipreference.f.b(receiver, userSpaceTextSetup(this))
        reckniht.space.multipreference.f.a(receiver, qkDelKeyEnlargeSetup)
        // EmojiCompatPref is passed directly, without the private alias the other check-box setups
        // have.
        reckniht.space.multipreference.f.a(receiver, EmojiCompatPref)
    }

}

/**
 * The keyboard list factories capture the PrefsBuilder and hand it to their setup's constructor.
 */
private fun numberKeyboardSetup(receiver: PrefsBuilder): (MaterialListPreference) -> Unit {
    return NumberKeyboardPreferenceSetup(receiver)
}

private fun chineseKeyboardSetup(receiver: PrefsBuilder):
        (MaterialListPreference) -> Unit {
    return ChineseKeyboardPreferenceSetup(receiver)
}

/**
 * Being inline, the FontSelectSetup construction is expanded where invoke calls it; behaviour is
 * the same as a plain call.
 */
private inline fun fontSelectSetup(builder: KeyboardPreferenceBuilder):
        (Preference) -> Unit {
    return FontSelectSetup(builder)
}

/**
 * The returned lambda ignores its argument and reads builder.fragment only when it runs.
 */
private fun handwritingColorListener(builder: KeyboardPreferenceBuilder)
        : (Any) -> Unit {
    return { KeyboardFragment.callShowHandwritingColorPicker(builder.fragment) }
}

/**
 * Each alias names an existing instance, so every invoke call reuses the same setup object.
 */
private val skinPickerSetup: (Preference) -> Unit = SkinPickerSetup

private val resizeKeyboardSetup: (Preference) -> Unit = ResizeKeyboardSetup

/**
 * Aliases typed over CheckBoxPreference are passed to f.a, those over Preference to f.b.
 */
private val keyPopupSetup: (CheckBoxPreference) -> Unit = KeyPopupSetup

private val keyboardPreferSwitchSetup: (CheckBoxPreference) -> Unit = KeyboardPreferSwitchSetup

/**
 * This setup needs the builder, so a new one is made on each invoke instead of being held in a
 * val.
 */
private fun userSpaceTextSetup(builder: KeyboardPreferenceBuilder): (Preference) -> Unit {
    return UserSpaceTextSetup(builder)
}

private val qkDelKeyEnlargeSetup: (CheckBoxPreference) -> Unit = QkDelKeyEnlargeSetup
