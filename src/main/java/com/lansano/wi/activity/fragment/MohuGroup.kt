/*
 * Sets a fixed key and title on the given preference group and enables it; as an object it keeps
 * no per-call state.
 */
package com.lansano.wi.activity.fragment

import android.preference.PreferenceGroup

// Fuzzy pinyin group setting
object MohuGroup: (PreferenceGroup) -> Unit {
	override fun invoke(preference: PreferenceGroup) {
			preference.apply {
				key= "mohu_setting_window"
				title = "模糊音设置"
				isEnabled=true
				
			}
	}
}
