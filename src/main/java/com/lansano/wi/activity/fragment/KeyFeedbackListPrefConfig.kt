/*
 * Sets up the key-sound list: the stored choice is bound to SoundVibrateSettings.keySoundEffect,
 * eight named effects get the values "1" to "8", and an initial summary is written. On a change,
 * KeyFeedbackLevelListener sets the effect as an int and KeyFeedbackSummaryUpdater rewrites the
 * summary, both handed to the builder through onBind.
 */
package com.lansano.wi.activity.fragment

import com.afollestad.materialdialogs.prefs.MaterialListPreference
import com.lansano.wi.function.KeyFeedbackFunction
import com.lansano.wi.settings.SoundVibrateSettings
import reckniht.space.multipreference.PrefsBuilder
import reckniht.space.multipreference.bindPriString
import reckniht.space.multipreference.onValueChange

internal class KeyFeedbackListPrefConfig(private val builder: PrefsBuilder) : (MaterialListPreference) -> Unit {
    override fun invoke(preference: MaterialListPreference) {
        preference.bindPriString(SoundVibrateSettings.keySoundEffect)
        preference.dialogTitle = "声效类型"

        preference.entries = arrayOf("iOS", "Windows Phone", "鼓点",
                "心跳", "走路", "水滴", "木鱼", "系统默认")
        // Values are the strings "1" to "8", which KeyFeedbackLevelListener turns back into ints.
        preference.entryValues = (1..8).map { it.toString() }.toTypedArray()

        // The first summary comes from KeyFeedbackFunction's current effect rather than the stored
        // string, so soundEffect 3 shows "当前: 鼓点". Any value outside 1 to 9 leaves the summary
        // unchanged.
        when (KeyFeedbackFunction.getInstance().soundEffect) {
            1 -> preference.summary = "当前: iOS"
            2 -> preference.summary = "当前: Windows Phone"
            3 -> preference.summary = "当前: 鼓点"
            4 -> preference.summary = "当前: 心跳"
            5 -> preference.summary = "当前: 走路"
            6 -> preference.summary = "当前: 水滴"
            7 -> preference.summary = "当前: 木鱼"
            8 -> preference.summary = "当前: 系统默认"
            9 -> preference.summary = ""
        }
        preference.title = "按键音效"

        builder.onBind(preference.onValueChange(KeyFeedbackLevelListener), KeyFeedbackSummaryUpdater(preference))
    }
}
