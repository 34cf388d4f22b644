package com.lansano.wi.activity.fragment

import com.lansano.wi.function.IntensityFunction

internal object SlideVibrateToggleListener : (Boolean) -> Unit {
    override fun invoke(silent: Boolean) {
        // The flag is the inverse of the checkbox, so checked (silent) sets it false.
        IntensityFunction.getInstance().setFlag(!silent)
    }
}
