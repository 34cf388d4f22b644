/*
 * Gives the checkbox preference a fixed key and title, then registers a FootballToggle holding
 * this object and that same preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class FootballCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "FOOTBALL_CAT_DICT"
			title = "足球"
			
			PreferenceExtensions.onCheckedChange(preference, FootballToggle(this@FootballCategory, this@apply))
			
		}
	}
}
