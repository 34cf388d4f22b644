/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id and title both "DNF" in upper case.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class DnfToggle(
	val outer: DnfCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
			outer.outer.outer.getFragment().enableDict("DNF", "DNF", value,preference)
			
		}
	}
}
