/*
 * Gives the checkbox preference the key YILIAO_CAT_DICT and a title, then registers a
 * MedicalToggle holding this object and that preference through
 * PreferenceExtensions.onCheckedChange.
 */
package com.lansano.wi.activity.fragment

import android.preference.CheckBoxPreference
import reckniht.space.multipreference.PreferenceExtensions

class MedicalCategory(
	val outer:DictCategoryBlock
) : (CheckBoxPreference) -> Unit {
	override fun invoke(preference: CheckBoxPreference) {
		preference.apply {
			key = "YILIAO_CAT_DICT"
			title = "医疗"
			
			PreferenceExtensions.onCheckedChange(preference, MedicalToggle(this@MedicalCategory, this@apply))
			
		}
	}
}
