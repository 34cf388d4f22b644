package com.lansano.wi.activity.fragment

import reckniht.space.multipreference.PreferenceScreenBuilder
import reckniht.space.multipreference.checkBox

/**
 * The group of the shuangpin screen with error correction.
 */
class ErrorCorrectGroup(private val screen: MaterialListPrefScreen) : (PreferenceScreenBuilder) -> Unit {
    override fun invoke(builder: PreferenceScreenBuilder) {
        builder.checkBox(ErrorCorrectPref(screen))
    }
}
