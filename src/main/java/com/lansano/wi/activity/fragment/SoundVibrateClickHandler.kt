package com.lansano.wi.activity.fragment

class SoundVibrateClickHandler(private val scope: SoundVibrateScope) : (Any) -> Unit {
    override fun invoke(v: Any) {
        // The clicked value is ignored. The dialog is shown from the scope's great-grandparent.
        KeyboardFragment.callShowSoundVibrateDialog(scope.getParent().getParent().getParent())

    }

}
