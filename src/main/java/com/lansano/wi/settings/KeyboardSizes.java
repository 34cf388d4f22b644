/*
 * Keeps the candidate bar's height, width and text size as shared static ints, computed from
 * screen metrics and overridden by stored values kept separately for portrait and landscape.
 * loadSizes fills all three, and each setter writes its value under the current orientation's key
 * and then reloads, so the fields match what was just stored.
 */
package com.lansano.wi.settings;

import android.content.SharedPreferences;

public class KeyboardSizes {
	public static int candidateBarHeight;
	public static int candidateBarWidth;
	public static int candidateTextSize;


	/**
	 * Orientation is read at call time, so a height set in portrait never touches the landscape
	 * key. After the reload, the dependent size classes are rebuilt in the same order
	 * SettingsStore.initialize uses after loadSizes.
	 */
	public static void setCandidateBarHeight(int height){
		candidateBarHeight = height;
		SettingsStore.getPreferences().edit().putInt(ScreenMetrics.isPortrait ? SettingsStore.sizeSettings.getPortraitCandidateHeight().getKey() : SettingsStore.sizeSettings.getLandscapeCandidateHeight().getKey(), candidateBarHeight).apply();
		// Also recomputes candidateBarWidth and candidateTextSize.
		loadSizes(SettingsStore.getPreferences());
		SettingsStore.setNeedsReload(true);
		KeyboardLayoutManager.init();
		CandidateSizes.initCandidateSizes();
		ToolbarSizes.initSizes();
	}

	public static void loadSizes(SharedPreferences prefs){
		// The default scales with the screen's shorter side using integer division: 1080 gives
		// 1080*30/320 = 101, and the text-size default below gives 1080*16/320 = 54.
		candidateBarHeight = ScreenMetrics.shorterSide * 30 / 320;
		candidateBarHeight = prefs.getInt(ScreenMetrics.isPortrait ? SettingsStore.sizeSettings.getPortraitCandidateHeight().getKey() : SettingsStore.sizeSettings.getLandscapeCandidateHeight().getKey(), candidateBarHeight);
		candidateBarWidth = KeyboardLayout.layoutWidth;
		candidateTextSize = ScreenMetrics.shorterSide * 16 / 320;
		if(ScreenMetrics.isPortrait){
			candidateTextSize = prefs.getInt(SettingsStore.sizeSettings.getPortraitCandidateTextSize().getKey(), candidateTextSize);
		}else{
			candidateTextSize = prefs.getInt(SettingsStore.sizeSettings.getLandscapeCandidateTextSize().getKey(), candidateTextSize);
		}
	}

	public static void setCandidateTextSize(int size){
		candidateTextSize = size;
		// Unlike setCandidateBarHeight, this neither sets needsReload nor rebuilds dependent sizes.
		SettingsStore.getPreferences().edit().putInt(ScreenMetrics.isPortrait ? SettingsStore.sizeSettings.getPortraitCandidateTextSize().getKey() : SettingsStore.sizeSettings.getLandscapeCandidateTextSize().getKey(), candidateTextSize).apply();
		loadSizes(SettingsStore.getPreferences());
	}
}
