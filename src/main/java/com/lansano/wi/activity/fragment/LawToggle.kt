/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "falv", the title and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class LawToggle(
	val outer: LawCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
				outer.outer.outer.getFragment().enableDict("falv", "法律", value,preference)
			
		}
	}
}
