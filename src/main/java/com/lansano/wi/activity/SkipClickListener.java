package com.lansano.wi.activity;

import android.view.View;

/**
 * The intro's skip button: leaves the slides for the guide.
 */
final class SkipClickListener implements View.OnClickListener {
	private final IntroActivity activity;

	SkipClickListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openGuide();
	}
}
