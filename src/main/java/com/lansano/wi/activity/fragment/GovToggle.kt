package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

class GovToggle(
	val outer: GovCategory,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
				// Reaches the screen's builder through GovCategory; value is the new checked
				// state.
				outer.outer.builder.toggleCategoryDict("gov", "政务", value,preference)
			
		}
	}
}
