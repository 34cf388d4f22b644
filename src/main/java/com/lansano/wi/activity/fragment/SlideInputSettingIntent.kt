/*
 * Fills an intent with the MAIN action and an explicit component naming SlideInputSettingActivity,
 * so launching it opens that screen.
 */
package com.lansano.wi.activity.fragment

import android.content.Intent

internal object SlideInputSettingIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.action = "android.intent.action.MAIN"
        intent.setClassName("com.lansano.wi", "com.lansano.wi.activity.fragment.keyboard.SlideInputSettingActivity")
    }
}
