/*
 * Gives the checkbox preference a fixed key and title, then registers a WowToggle holding this
 * object and that same preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class WowCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "WOW_CAT_DICT"
			title = "魔兽世界"
			
			PreferenceExtensions.onCheckedChange(preference, WowToggle(this@WowCategory, this@apply))
			
		}
	}
}
