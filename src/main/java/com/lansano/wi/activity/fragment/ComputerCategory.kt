/*
 * Gives the checkbox preference a fixed key and title, then registers a ComputerToggle holding
 * this object and that same preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class ComputerCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "COMPUTER_CAT_DICT"
			title = "计算机"
			
			PreferenceExtensions.onCheckedChange(preference, ComputerToggle(this@ComputerCategory, this@apply))
			
		}
	}
}
