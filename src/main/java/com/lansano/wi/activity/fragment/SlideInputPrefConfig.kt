/*
 * Configures the custom slide-input checkbox, binding its checked state to
 * InputSettings.funcStatus and attaching SlideInputFunction. It shares its title with
 * SlidePinPrefConfig, which opens the settings screen instead.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.SlideInputFunction
import com.lansano.wi.settings.InputSettings
import reckniht.space.multipreference.bindPriBool
import reckniht.space.multipreference.setFunction

internal object SlideInputPrefConfig : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.title = "自定义点滑"
        preference.summary = "自定义点滑,快速输入任意文字"
        preference.bindPriBool(InputSettings.funcStatus)
        preference.setFunction(SlideInputFunction.getInstance())
    }
}
