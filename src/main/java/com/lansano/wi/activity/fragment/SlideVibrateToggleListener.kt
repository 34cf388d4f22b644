package com.lansano.wi.activity.fragment

import com.lansano.wi.function.IntensityFunction

internal object SlideVibrateToggleListener : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The silent flag is the inverse of the checkbox, so checked sets it false.
        IntensityFunction.getInstance().setSilent(!checked)
    }
}
