package com.lansano.wi.activity.fragment

import android.preference.Preference
import reckniht.space.multipreference.onClick

/**
 * Plain entry with no stored value; clicking it shows the fragment's sound and vibration dialog.
 */
internal class SoundVibrateSizeConfig(private val fragment: KeyboardFragment) : (Preference) -> Unit {
    override fun invoke(preference: Preference) {
        preference.key = "mod_all_sound_vibrate"
        preference.title = "音效与振动大小"
        preference.onClick(SoundVibrateSizeListener(fragment))
    }
}
