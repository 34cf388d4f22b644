/*
 * Sets a fixed title and key on the given preference group and enables it; as an object it keeps
 * no per-call state.
 */
package com.lansano.wi.activity.fragment

import android.preference.PreferenceGroup

// Shuang pin scheme group setting
object ShuangPinGroup: (PreferenceGroup) -> Unit {
	override fun invoke(preference: PreferenceGroup) {
			preference.apply {
				title = "双拼方案"
				key= "shuang_pin_setting"
				isEnabled=true
				
			}
	}
}
