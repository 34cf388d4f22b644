/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "football", the title and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class FootballToggle(
	val outer: FootballCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
			outer.outer.outer.getFragment().enableDict("football", "足球", value,preference)
			
		}
	}
}
