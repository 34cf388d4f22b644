/*
 * Fills the PreferenceScreenBuilder passed to invoke, in order: a list preference set up by
 * ShuangpinSelectorPref, then two groups whose setup objects hold this screen object.
 */
package com.lansano.wi.activity.fragment

import com.afollestad.materialdialogs.prefs.MaterialListPreference
import reckniht.space.multipreference.PreferenceExtensions
import reckniht.space.multipreference.PreferenceScreenBuilder

// Adds a MaterialListPreference and two preference groups to the builder
class MaterialListPrefScreen(val builder: PreferenceScreenBuilder): (PreferenceScreenBuilder) -> Unit {
	override fun invoke(builder: PreferenceScreenBuilder) {
		builder.apply {
			// Inside apply, this is the builder given to invoke, and ShuangpinSelectorPref
			// receives that builder.
			addPreference(MaterialListPreference::class.java, ShuangpinSelectorPref(this));
			// The labelled this hands HunPinGroup and ErrorCorrectGroup this
			// MaterialListPrefScreen, not the builder that apply binds this to.
			PreferenceExtensions.group(this, HunPinGroup(this@MaterialListPrefScreen))
			PreferenceExtensions.group(this, ErrorCorrectGroup(this@MaterialListPrefScreen))
			
		}
	}
}
