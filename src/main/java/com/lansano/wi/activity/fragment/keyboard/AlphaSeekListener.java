package com.lansano.wi.activity.fragment.keyboard;

import com.lansano.wi.draw.manager.SettingsManager;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class AlphaSeekListener implements org.adw.library.widgets.discreteseekbar.h {
	final DIYSkinActivity activity;
	AlphaSeekListener(DIYSkinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(DiscreteSeekBar seekBar) {}

	@Override
	public void a(DiscreteSeekBar seekBar, int value,
			boolean fromUser) {
		activity.alpha = value;
		// 0 to 255 becomes a truncated percentage; e.g. 128 shows 50%.
		activity.alphaText.setText((int)(value / 255.0 * 100) + "%");
		// Alpha reaches SettingsManager on every change, not only when the skin is saved.
		SettingsManager.getInstance().setAlpha(value);
		activity.keyboardPreview.invalidate();
	}

	@Override
	public void b(DiscreteSeekBar seekBar) {}
}
