/*
 * Adds the sound and vibration entries to a PrefsBuilder in this order: the key-sound list, an
 * entry that opens the fragment's size dialog, and the slide-vibration checkbox.
 */
package com.lansano.wi.activity.fragment

import com.afollestad.materialdialogs.prefs.MaterialListPreference
import reckniht.space.multipreference.PrefsBuilder
import reckniht.space.multipreference.checkBox
import reckniht.space.multipreference.preference

internal class SoundVibratePrefConfig(val fragment: KeyboardFragment) : (PrefsBuilder) -> Unit {
    override fun invoke(builder: PrefsBuilder) {
        // KeyFeedbackListPrefConfig gets this same builder because it calls builder.onBind to
        // register its listeners.
        builder.add(MaterialListPreference::class.java, KeyFeedbackListPrefConfig(builder))
        builder.preference(SoundVibrateSizeConfig(fragment))
        builder.checkBox(SlideVibratePrefConfig)
    }
}
