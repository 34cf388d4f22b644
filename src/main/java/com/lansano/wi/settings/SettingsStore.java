/*
 * Loads every keyboard size and layout setting from the size_setting preferences into static
 * holders in a fixed dependency order, and reloads them when the screen changes or stored sizes
 * are reset. initialize must be called first, because it saves the Context that getPreferences and
 * resetModeSettings use later. needsReload lets a setter such as
 * KeyboardSizes.setCandidateBarHeight tell loadIfNeeded callers that sizes changed even though the
 * screen did not.
 */
package com.lansano.wi.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
	/**
	 * Only setNeedsReload writes it here, and loadIfNeeded reads it without clearing it, so it
	 * stays true until setNeedsReload(false) is called.
	 */
	static boolean needsReload = false;

	/**
	 * Reading SizeSettings.instance first initializes SizeSettings, and that class's static block
	 * has set the instance before this copy is taken.
	 */
	static SizeSettings sizeSettings = SizeSettings.instance;

	private static Context context;

	public static SharedPreferences getPreferences(){
		return sizeSettings.getPreferences(context);
	}

	public static void initialize(Context context){
		SettingsStore.context = context;
		// Must run first, because later loaders such as KeyboardSizes.loadSizes read
		// ScreenMetrics.shorterSide and isPortrait.
		ScreenMetrics.updateMetrics(context);
		SharedPreferences prefs = SizeSettings.instance.getPreferences(context);
		// Has to run before KeyboardSizes.loadSizes, which copies KeyboardLayout.layoutWidth into
		// candidateBarWidth.
		KeyboardLayout.loadLayout(prefs);
		LabelSizes.initLabelSizes();
		PaddingPrefs.loadPaddingPrefs(prefs);
		KeyboardPrefs.loadLayoutPrefs(prefs);
		KeyboardDimens.init();
		PopupSizes.initPopupSizes();
		KeyboardSizes.loadSizes(prefs);
		KeyboardLayoutManager.init();
		CandidateSizes.initCandidateSizes();
		ToolbarSizes.initSizes();
		KeySizes.initKeySizes();
		KeyLayoutMetrics.init();
		VibrateManager.init();
		ModeManager.init();
	}

	/**
	 * Clears stored sizes for one mode and then reloads everything. Which keys go depends on the
	 * current orientation: in portrait the Portrait* height and candidate keys are removed,
	 * otherwise the Landscape* ones.
	 */
	public static void resetModeSettings(boolean portrait){
		// The flag chooses which prefs class is cleared, PaddingPrefs when true and KeyboardPrefs
		// when false. The three size keys removed are the same in either branch.
		if(portrait){
			if (ScreenMetrics.isPortrait) {
				PaddingPrefs.clearPortraitPrefs();
				sizeSettings.edit(context)
					.remove(sizeSettings.getPortraitKeyboardHeight().getKey())
					.remove(sizeSettings.getPortraitCandidateHeight().getKey())
					.remove(sizeSettings.getPortraitCandidateTextSize().getKey())
					.apply();
			}else{
				PaddingPrefs.clearLandscapePrefs();
				sizeSettings.edit(context)
				.remove(sizeSettings.getLandscapeKeyboardHeight().getKey())
				.remove(sizeSettings.getLandscapeCandidateHeight().getKey())
				.remove(sizeSettings.getLandscapeCandidateTextSize().getKey())
				.apply();
			}
		}else{
			if(ScreenMetrics.isPortrait){
				KeyboardPrefs.clearPortraitPrefs();
				sizeSettings.edit(context)
					        .remove(sizeSettings.getPortraitKeyboardHeight().getKey())
					        .remove(sizeSettings.getPortraitCandidateHeight().getKey())
					        .remove(sizeSettings.getPortraitCandidateTextSize().getKey())
					        .apply();
			}else{
				KeyboardPrefs.clearLandscapePrefs();
				sizeSettings.edit(context)
				.remove(sizeSettings.getLandscapeKeyboardHeight().getKey())
				.remove(sizeSettings.getLandscapeCandidateHeight().getKey())
				.remove(sizeSettings.getLandscapeCandidateTextSize().getKey())
				.apply();
			}
		}
		// Reloading after the removals lets the cleared values fall back to their computed
		// defaults, such as the candidate height from KeyboardSizes.loadSizes.
		initialize(context);
	}

	public static void setNeedsReload(boolean reload) {
		needsReload= reload;
	}
	/**
	 * A screen change re-runs initialize with ctx, which also replaces the stored Context.
	 */
	public static boolean loadIfNeeded(Context ctx) {
		boolean changed= ScreenMetrics.hasScreenChanged(ctx);
		if(changed){
			initialize(ctx);
		}
		return changed || needsReload;
	}

}
