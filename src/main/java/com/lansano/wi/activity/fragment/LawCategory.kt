/*
 * Gives the checkbox preference the key FALV_CAT_DICT and a title, then registers a LawToggle
 * holding this object and that preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class LawCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "FALV_CAT_DICT"
			title = "法律"
			
			PreferenceExtensions.onCheckedChange(preference, LawToggle(this@LawCategory, this@apply))
			
		}
	}
}
