package com.lansano.wi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Reaching the intro's last page ends the intro: the skip button goes and the guide opens.
 */
final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
	private final IntroActivity activity;

	IntroPageChangeListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == activity.sliderLayouts.length - 1) {
			activity.skipButton.setVisibility(View.GONE);
			activity.openGuide();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
