/*
 * Gives the checkbox preference the key YINSHI_CAT_DICT and a title, then registers a MovieToggle
 * holding this object and that preference through PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class MovieCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "YINSHI_CAT_DICT"
			title = "影视"
			
			PreferenceExtensions.onCheckedChange(preference, MovieToggle(this@MovieCategory, this@apply))
			
		}
	}
}
