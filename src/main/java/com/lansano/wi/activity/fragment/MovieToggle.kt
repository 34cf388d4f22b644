/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "yinshi", the title and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class MovieToggle(
	val outer: MovieCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
			outer.outer.outer.getFragment().enableDict("yinshi", "影视", value,preference)
			
		}
	}
}
