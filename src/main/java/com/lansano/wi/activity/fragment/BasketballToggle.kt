/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "basketball", the title and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class BasketballToggle(
	val outer: BasketballCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
				outer.outer.outer.getFragment().enableDict("basketball", "篮球", value,preference)
		}
	}
}
