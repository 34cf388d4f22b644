/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "computer", the title and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class ComputerToggle(
	val outer: ComputerCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
			outer.outer.outer.getFragment().enableDict("computer", "计算机", value,preference)
			
		}
	}
}
