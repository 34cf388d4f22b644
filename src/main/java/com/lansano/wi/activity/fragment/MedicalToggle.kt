/*
 * Passes each Boolean it receives to enableDict on the getFragment() result three outer links up,
 * with id "yiliao", the title and the held preference.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class MedicalToggle(
	val outer: MedicalCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
				outer.outer.outer.getFragment().enableDict("yiliao", "医疗", value,preference)

		}
	}
}
