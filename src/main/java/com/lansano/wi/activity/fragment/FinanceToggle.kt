/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "finance", the title and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class FinanceToggle(
	val outer: FinanceCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
				outer.outer.outer.getFragment().enableDict("finance", "经济", value,preference)
			
		}
	}
}
