/*
 * Configures the list preference stored under SHUANGPIN_SELECTOR for choosing the double-pinyin
 * scheme, and keeps its summary in step with the chosen entry.
 */
package com.lansano.wi.activity.fragment

import com.afollestad.materialdialogs.prefs.MaterialListPreference
import reckniht.space.multipreference.PreferenceGroupScope
import reckniht.space.multipreference.onPreferenceChange

class ShuangpinSelectorPref(private val builder: PreferenceGroupScope):( MaterialListPreference) -> Unit{
    override fun invoke(preference: MaterialListPreference) {
        preference.apply {
            key = "SHUANGPIN_SELECTOR"
            title = "双拼方案"
            dialogTitle = "双拼方案选择"
            entries = arrayOf("关闭","智能ABC双拼","微软2003双拼","拼音加加双拼","搜狗双拼","紫光双拼","自然码双拼","小鹤双拼","中文之星双","音声双拼",)
            isEnabled = true
            // The entryValues pair with the entries by index, ten of each, so the stored value "0"
            // shows the first entry, and the default selects that entry.
            entryValues = arrayOf("0","15","18","17","16","20","21","19","22","14")
            setDefaultValue("0")
        }
        // Keep the summary showing the selected scheme
        builder.onUpdate(preference.onPreferenceChange {}) {
            preference.summary = preference.entry
        }

    }
}
