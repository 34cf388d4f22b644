package com.lansano.wi.activity.fragment

/**
 * Click handler that ignores its argument and calls showEnglishSpaceList on the fragment.
 */
internal class SoundVibrateSizeListener(private val fragment: KeyboardFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        KeyboardFragment.callShowSoundVibrateDialog(fragment)
    }
}
