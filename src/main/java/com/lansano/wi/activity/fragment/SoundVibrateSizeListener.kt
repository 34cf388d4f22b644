package com.lansano.wi.activity.fragment

/**
 * Click handler that ignores its argument and opens the fragment's sound and vibration dialog.
 */
internal class SoundVibrateSizeListener(private val fragment: KeyboardFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        KeyboardFragment.callShowSoundVibrateDialog(fragment)
    }
}
