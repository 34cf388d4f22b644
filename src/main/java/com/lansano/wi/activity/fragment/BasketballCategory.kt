/*
 * Gives the checkbox preference a fixed key and title, then registers a BasketballToggle holding
 * this object and that same preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class BasketballCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "BASKETBALL_CAT_DICT"
			title = "篮球"
			
			PreferenceExtensions.onCheckedChange(preference, BasketballToggle(this@BasketballCategory, this@apply))
			
		}
	}
}
