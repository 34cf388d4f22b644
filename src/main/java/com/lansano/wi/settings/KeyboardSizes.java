package com.lansano.wi.settings;

import android.content.SharedPreferences;

public class KeyboardSizes {
	public static int keyboardHeight;
	public static int fontSize;
	public static int candidateHeight;


	public static void setKeyboardHeight(int height){
		keyboardHeight = height;
		// Writes under the same orientation-chosen key that loadSizes reads, so the new value
		// survives the reload below. The two key choices must stay in step.
		SettingsStore.getPreferences().edit().putInt(ScreenMetrics.isPortrait ? SettingsStore.sizeSettings.getPortraitCandidateHeight().getKey() : SettingsStore.sizeSettings.getLandscapeCandidateHeight().getKey(), keyboardHeight).apply();
		// Also recomputes fontSize and candidateHeight.
		loadSizes(SettingsStore.getPreferences());
		SettingsStore.setNeedsReload(true);
		// Dependent sizes are rebuilt from the new height.
		KeyboardLayoutManager.init();
		CandidateSizes.initCandidateSizes();
		ToolbarSizes.initSizes();
	}

	public static void loadSizes(SharedPreferences prefs){
		// Default uses integer maths from the screen size: a 720-pixel shorter side gives
		// 720*30/320 = 67. A stored value replaces it.
		keyboardHeight = ScreenMetrics.shorterSide * 30 / 320;
		keyboardHeight = prefs.getInt(ScreenMetrics.isPortrait ? SettingsStore.sizeSettings.getPortraitCandidateHeight().getKey() : SettingsStore.sizeSettings.getLandscapeCandidateHeight().getKey(), keyboardHeight);
		fontSize = KeyboardLayout.layoutWidth;
		// Same scaling: a 720-pixel shorter side gives 720*16/320 = 36 by default.
		candidateHeight = ScreenMetrics.shorterSide * 16 / 320;
		if(ScreenMetrics.isPortrait){
			candidateHeight = prefs.getInt(SettingsStore.sizeSettings.getPortraitCandidateTextSize().getKey(), candidateHeight);
		}else{
			candidateHeight = prefs.getInt(SettingsStore.sizeSettings.getLandscapeCandidateTextSize().getKey(), candidateHeight);
		}
	}

	public static void setCandidateHeight(int height){
		candidateHeight = height;
		// Unlike setKeyboardHeight, this neither sets needsReload nor rebuilds dependent sizes.
		SettingsStore.getPreferences().edit().putInt(ScreenMetrics.isPortrait ? SettingsStore.sizeSettings.getPortraitCandidateTextSize().getKey() : SettingsStore.sizeSettings.getLandscapeCandidateTextSize().getKey(), candidateHeight).apply();
		loadSizes(SettingsStore.getPreferences());
	}
}
