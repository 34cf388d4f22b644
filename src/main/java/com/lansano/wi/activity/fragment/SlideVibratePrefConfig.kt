package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import com.lansano.wi.function.IntensityFunction
import reckniht.space.multipreference.onChange

/**
 * Checkbox of slide vibration, checked while slides vibrate. It stores nothing itself: each change
 * is passed inverted to IntensityFunction, which stores it once as VibrateSettings.silent.
 */
internal object SlideVibratePrefConfig : (CheckBoxPreference) -> Unit {
    override fun invoke(preference: CheckBoxPreference) {
        preference.isPersistent = false
        preference.isChecked = !IntensityFunction.getInstance().isSilent
        preference.title = "滑动震动"
        preference.onChange(SlideVibrateToggleListener)
    }
}
