/*
 * Maps a value on a 255 scale to a whole percent by truncation: 128 gives 50.19, shown as 50.
 */
package com.lansano.wi.activity.fragment.keyboard;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ProgressPercentFormatter extends DiscreteSeekBar.NumericTransformer {
    final DIYSkinActivity activity;

    ProgressPercentFormatter(DIYSkinActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int transform(int value) {
        return (int) ((double) value / 255D * 100D);
    }
}
