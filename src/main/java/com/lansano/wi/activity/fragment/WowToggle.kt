/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "Wow" in mixed case and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class WowToggle(
	val outer: WowCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
				outer.outer.outer.getFragment().enableDict("Wow", "魔兽世界", value,preference)
		}
	}
}
