/*
 * Gives the checkbox preference a fixed key and title, then registers a FinanceToggle holding this
 * object and that same preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class FinanceCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "FINANCE_CAT_DICT"
			title = "经济"
			
			PreferenceExtensions.onCheckedChange(preference, FinanceToggle(this@FinanceCategory, this@apply))
			
		}
	}
}
