/*
 * Seek bar listener that ignores the start of a drag and each step of it. Only when the touch ends
 * does it store the bar's progress as KeyFeedbackFunction's slide volume.
 */
package com.lansano.wi.activity.fragment

import com.lansano.wi.function.KeyFeedbackFunction

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class SlideVolumeListener : DiscreteSeekBar.OnProgressChangeListener {

    override fun onStartTrackingTouch(discreteSeekBar: DiscreteSeekBar) {
    }

    override fun onProgressChanged(discreteSeekBar: DiscreteSeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStopTrackingTouch(discreteSeekBar: DiscreteSeekBar) {
        KeyFeedbackFunction.getInstance().slideVolume = discreteSeekBar.progress
    }
}
