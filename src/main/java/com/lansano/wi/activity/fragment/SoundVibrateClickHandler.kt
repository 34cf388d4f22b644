package com.lansano.wi.activity.fragment

internal class SoundVibrateClickHandler(private val scope: SoundVibratePrefConfig) : (Any) -> Unit {
    override fun invoke(clicked: Any) {
        // The clicked value is ignored. The dialog is shown from the group's fragment.
        KeyboardFragment.callShowSoundVibrateDialog(scope.fragment)

    }

}
