/*
 * Gives the checkbox preference a fixed key and title, then registers a DnfToggle holding this
 * object and that same preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class DnfCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "DNF_CAT_DICT"
			title = "DNF"
			
			PreferenceExtensions.onCheckedChange(preference, DnfToggle(this@DnfCategory, this@apply))
			
		}
	}
}
