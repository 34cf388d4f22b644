/*
 * Runs a first-launch intro: onCreate asks LaunchPreferences whether this is the first launch and,
 * if not, jumps straight to GuideActivity. Otherwise it draws the layout full-screen under a
 * transparent status bar and shows five slide layouts in a ViewPager. Paging and the skip button
 * are handled by listener objects that are given this activity. openGuide clears the first-launch
 * flag, opens the guide and closes the intro.
 */
package com.lansano.wi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lansano.wi.R;
import com.lansano.wi.function.LaunchPreferences;
import com.lansano.wi.settings.GuideActivity;

public class IntroActivity extends AppCompatActivity {
	private ViewPager viewPager;
	private IntroPagerAdapter adapter;
	Button skipButton;
	int[] sliderLayouts;
	private LaunchPreferences launchPrefs;
	
	/**
	 * Built when the field is set, before onCreate runs, so the listener holds the activity before
	 * any views exist.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new IntroPageChangeListener(this);

	/**
	 * The flag is cleared first so later launches skip the intro; finish() keeps Back from
	 * returning to it.
	 */
	final void openGuide() { 
		launchPrefs.setFirstLaunch(false);
		startActivity(new Intent(IntroActivity.this, GuideActivity.class)); 
		finish(); 
	}

	private void setTransparentStatusBar() { 
        // setStatusBarColor needs API 21, and it only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= 21) { 
            Window w = getWindow();  
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
            w.setStatusBarColor(Color.TRANSPARENT); 
        } 
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intro is only shown on the first launch; otherwise go straight to the guide.
		launchPrefs = new LaunchPreferences(this);
		if (!launchPrefs.isFirstLaunch()) {
			openGuide();
			// Returning here skips setContentView, so the view fields stay null.
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getWindow().getDecorView();
			// Lets content draw behind the status bar; LAYOUT_STABLE keeps the insets fixed.
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	
		setContentView(R.layout.activity_intro);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		skipButton = (Button) findViewById(R.id.btn_skip);

		// The array order is the page order.
		sliderLayouts = new int[] { 
			R.layout.intro_slider_1, 
			R.layout.intro_slider_2, 
			R.layout.intro_slider_3, 
			R.layout.intro_slider_4, 
			R.layout.activity_viewpager 
		};

		setTransparentStatusBar();

		adapter = new IntroPagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		skipButton.setOnClickListener(new SkipClickListener(this));
	}
}
