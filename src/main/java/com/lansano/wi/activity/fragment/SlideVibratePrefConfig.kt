package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.settings.VibrateSettings
import reckniht.space.multipreference.bindPriBool
import reckniht.space.multipreference.onChange

/**
 * Checkbox state is stored as VibrateSettings.silent, and each change is passed inverted to
 * IntensityFunction.
 */
internal object SlideVibratePrefConfig : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.bindPriBool(VibrateSettings.silent)
        preference.title = "滑动震动"
        preference.onChange(SlideVibrateToggleListener)
    }
}
