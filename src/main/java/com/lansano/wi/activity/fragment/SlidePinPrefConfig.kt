/*
 * Configures a plain entry keyed "self_def_slide_pin" that stores no value and passes
 * SlideInputSettingIntent to bindIntent, linking it to the slide-input settings activity.
 */
package com.lansano.wi.activity.fragment

import android.preference.Preference
import reckniht.space.multipreference.bindIntent

internal object SlidePinPrefConfig : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.title = "自定义点滑"
        preference.summary = "自定义点滑设置,快速输入任意文字"
        preference.key = "self_def_slide_pin"
        preference.bindIntent(SlideInputSettingIntent)
    }
}
