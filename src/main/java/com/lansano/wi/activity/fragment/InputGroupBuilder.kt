/*
 * Fills a PrefsBuilder with five input settings by passing it one configuration lambda each. One
 * opens TriggerActivity through a MAIN intent. One pairs the DoubleSpacePrefs status with
 * ToggleFunction. One calls back into the held fragment to show the space-text list. Two read
 * KeyboardMiscPrefs values, and their change lambdas write the new value into the AppConfig
 * singleton.
 */
package com.lansano.wi.activity.fragment

import android.preference.Preference
import com.lansano.wi.function.AppConfig
import com.lansano.wi.function.ToggleFunction
import com.lansano.wi.settings.DoubleSpacePrefs
import com.lansano.wi.settings.KeyboardMiscPrefs
import reckniht.space.multipreference.PrefsBuilder
import reckniht.space.multipreference.f

/**
 * An instance of this class can be passed wherever a lambda over PrefsBuilder is expected; the
 * fragment is used only by the custom double-space entry.
 */
class InputGroupBuilder(private val fragment: KeyboardFragment) : ((PrefsBuilder) -> Unit) {

    override fun invoke(receiver: PrefsBuilder) {
        f.b(receiver, { preference: Preference ->
            preference.setTitle("自定义按键")
            preference.setSummary("自定义按键点击滑动行为")
            preference.setKey("trigger_list")
            f.c(preference, { intent ->
                intent.action = "android.intent.action.MAIN"
                // opens the key trigger list screen
                intent.setClassName("com.lansano.wi", "com.lansano.wi.activity.popup.TriggerActivity")
            })
        })

        f.a(receiver, { preference ->
            preference.setTitle("双击空格输入")
            f.a(preference, DoubleSpacePrefs.getDoubleSpaceFuncStatus())
            f.a(preference, ToggleFunction.getInstance())
        })

        f.b(receiver, { preference: Preference ->
            preference.setKey("double_space_text")
            preference.setTitle("自定义双击空格输入")
            f.b(preference, {
                // The callback ignores its argument and goes through a static helper on
                // KeyboardFragment, handing it the stored fragment.
                KeyboardFragment.callShowChineseSpaceList(fragment)
            })
        })

        f.a(receiver, { preference ->
            preference.setTitle("空格切换候选词")
            preference.setSummaryOff("空格输入候选词")
            f.a(preference, KeyboardMiscPrefs.getSpaceSelection())
            f.a(preference, { newValue ->
                AppConfig.getInstance().setSpaceSelection(newValue)
            })
        })

        f.a(receiver, { preference ->
            preference.setTitle("符号键盘默认锁定")
            preference.setSummary("锁定状态下,点击符号后不会返回上层键盘")
            f.a(preference, KeyboardMiscPrefs.getSymbolLocked())
            f.a(preference, { newValue ->
                AppConfig.getInstance().setSymbolLock(newValue)
            })
        })

    }
}
