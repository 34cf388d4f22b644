package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference

internal class GovToggle(
	val outer: GovCategoryPref,
	val preference:CheckBoxPreference
): (Boolean) -> Unit {
	override fun invoke(value: Boolean){
		preference.run {
			
				// Reaches the screen's builder through GovCategoryPref; value is the new checked
				// state.
				outer.outer.outer.getFragment().enableDict("gov", "政务", value,preference)
			
		}
	}
}
