/*
 * On every progress change, pushes the seek bar's alpha into the DIY skin activity and the
 * SettingsManager singleton, then redraws the preview.
 */
package com.lansano.wi.activity.fragment.keyboard;

import com.lansano.wi.draw.painter.SettingsManager;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class AlphaSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
	final DIYSkinActivity activity;
	AlphaSeekListener(DIYSkinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int value,
			boolean fromUser) {
		activity.alpha = value;
		// The alpha is shown as a truncated percent of 255, so 128 gives 50%.
		activity.alphaTextView.setText((int)(value / 255.0 * 100) + "%");
		SettingsManager.getInstance().setAlpha(value);
		activity.displayView.invalidate();
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
}
