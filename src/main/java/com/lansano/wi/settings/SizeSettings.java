/*
 * Declares the size_setting preference group as a singleton. It holds keys for key padding, key
 * text size, keyboard height and candidate bar height and text size, each stored separately for
 * portrait and landscape, plus progress values that apply to both orientations and a single-hand
 * mode. The private constructor creates every key into a static field, the static block runs it
 * once when the class is first used, and getters hand out the keys. SettingsStore uses the group's
 * preferences, KeyboardSizes reads and writes the candidate keys, and resetModeSettings removes
 * one orientation's keyboard height and candidate keys.
 */
package com.lansano.wi.settings;

import com.lansano.wi.define.SingleHandType;
import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

public final class SizeSettings extends PreferenceGroup2 {

	/**
	 * Set only by the constructor; SettingsStore copies it into its sizeSettings field.
	 */
	public static SizeSettings instance = null;
	/**
	 * Although declared above the constructor, its null initializer still runs before the static
	 * block, because static initializers run in text order, so the key the constructor makes is
	 * kept.
	 */
	private static KeyboardSpKey singleHandType = null;
	private SizeSettings(){
		instance = this;
		name = "size_setting";
		// Each of these keys gets an int default of 0, and the Qk and Nk keys come in vertical
		// padding, horizontal padding and text size triples for each orientation.
		portraitQkPaddingVertical = createKey("PORTRAIT_QK_KEY_PADDING_VERTICAL",0);
		portraitQkPaddingHorizontal = createKey("PORTRAIT_QK_KEY_PADDING_HORIZONTAL",0);
		portraitQkTextSize = createKey("PORTRAIT_QK_TEXT_SIZE_FONT",0);
		portraitNkPaddingVertical = createKey("PORTRAIT_NK_KEY_PADDING_VERTICAL",0);
		portraitNkPaddingHorizontal = createKey("PORTRAIT_NK_KEY_PADDING_HORIZONTAL",0);
		portraitNkTextSize = createKey("PORTRAIT_NK_TEXT_SIZE_FONT",0);
		// These three keys and their landscape twins are the ones resetModeSettings removes for a
		// single orientation.
		portraitKeyboardHeight = createKey("PORTRAIT_KEYBOARD_HEIGHT",0);
		// KeyboardSizes.loadSizes calls getInt on this key with its own computed default, so an
		// unset value there yields the screen-based size, not this 0.
		portraitCandidateHeight = createKey("PORTRAIT_CANDIDATE_HEIGHT",0);
		portraitCandidateTextSize = createKey("PORTRAIT_CANDIDATE_TEXT_SIZE",0);
		landscapeQkPaddingVertical = createKey("LANDSCAPE_QK_KEY_PADDING_VERTICAL",0);
		landscapeQkPaddingHorizontal = createKey("LANDSCAPE_QK_KEY_PADDING_HORIZONTAL",0);
		landscapeQkTextSize = createKey("LANDSCAPE_QK_TEXT_SIZE_FONT",0);
		landscapeNkPaddingVertical = createKey("LANDSCAPE_NK_KEY_PADDING_VERTICAL",0);
		landscapeNkPaddingHorizontal = createKey("LANDSCAPE_NK_KEY_PADDING_HORIZONTAL",0);
		landscapeNkTextSize = createKey("LANDSCAPE_NK_TEXT_SIZE_FONT",0);
		landscapeKeyboardHeight = createKey("LANDSCAPE_KEYBOARD_HEIGHT",0);
		landscapeCandidateHeight = createKey("LANDSCAPE_CANDIDATE_HEIGHT",0);
		landscapeCandidateTextSize = createKey("LANDSCAPE_CANDIDATE_TEXT_SIZE",0);
		// The progress keys have no portrait or landscape variant, so one stored value serves both
		// orientations.
		keyWidthProgress = createKey("KEY_WIDTH_PROCESS",0);
		keyHeightProgress = createKey("KEY_HEIGHT_PROCESS",0);
		keyFontSizeProgress = createKey("KEY_FONT_SIZE_PROCESS",0);
		candFontSizeProgress = createKey("CAND_FONT_SIZE_PROCESS",0);
		candHeightProgress = createKey("CAND_HEIGHT_PROCESS",0);
		keyboardHeightProgress = createKey("KEYBOARD_HEIGHT_PROCESS",0);
		// This is the only key with a non-int default, the string form of SingleHandType.NORMAL,
		// so the mode is stored as a String.
		singleHandType = createKey("SINGLE_HANG_TYPE",SingleHandType.NORMAL.toString());
	}

	private static String name = "size_setting";

	@Override
	public String getName(){
		return name;
	}

	private static KeyboardSpKey portraitQkPaddingVertical = null;
	private static KeyboardSpKey portraitQkPaddingHorizontal = null;
	private static KeyboardSpKey portraitQkTextSize = null;
	private static KeyboardSpKey portraitNkPaddingVertical = null;
	private static KeyboardSpKey portraitNkPaddingHorizontal = null;
	private static KeyboardSpKey portraitNkTextSize = null;
	private static KeyboardSpKey portraitKeyboardHeight = null;
	private static KeyboardSpKey portraitCandidateHeight = null;
	private static KeyboardSpKey portraitCandidateTextSize = null;
	private static KeyboardSpKey landscapeQkPaddingVertical = null;
	private static KeyboardSpKey landscapeQkPaddingHorizontal = null;
	private static KeyboardSpKey landscapeQkTextSize = null;
	private static KeyboardSpKey landscapeNkPaddingVertical = null;
	private static KeyboardSpKey landscapeNkPaddingHorizontal = null;
	private static KeyboardSpKey landscapeNkTextSize = null;
	private static KeyboardSpKey landscapeKeyboardHeight = null;
	private static KeyboardSpKey landscapeCandidateHeight = null;
	private static KeyboardSpKey landscapeCandidateTextSize = null;
	private static KeyboardSpKey keyWidthProgress = null;
	private static KeyboardSpKey keyHeightProgress = null;
	private static KeyboardSpKey keyFontSizeProgress = null;
	private static KeyboardSpKey candFontSizeProgress = null;
	private static KeyboardSpKey candHeightProgress = null;
	private static KeyboardSpKey keyboardHeightProgress = null;

	// creates the singleton after the field initializers above have run
	static {
		new SizeSettings();
	}


	public final KeyboardSpKey getPortraitQkPaddingVertical() {
		return portraitQkPaddingVertical;
	}

	public final KeyboardSpKey getPortraitQkPaddingHorizontal() {
		return portraitQkPaddingHorizontal;
	}

	public final KeyboardSpKey getPortraitQkTextSize() {
		return portraitQkTextSize;
	}

	public final KeyboardSpKey getPortraitNkPaddingVertical() {
		return portraitNkPaddingVertical;
	}

	public final KeyboardSpKey getPortraitNkPaddingHorizontal() {
		return portraitNkPaddingHorizontal;
	}

	public final KeyboardSpKey getPortraitNkTextSize() {
		return portraitNkTextSize;
	}

	public final KeyboardSpKey getPortraitKeyboardHeight() {
		return portraitKeyboardHeight;
	}

	/**
	 * KeyboardSizes picks this getter or its landscape counterpart from ScreenMetrics.isPortrait
	 * when it reads or stores the candidate bar height.
	 */
	public final KeyboardSpKey getPortraitCandidateHeight() {
		return portraitCandidateHeight;
	}

	public final KeyboardSpKey getPortraitCandidateTextSize() {
		return portraitCandidateTextSize;
	}

	public final KeyboardSpKey getLandscapeQkPaddingVertical() {
		return landscapeQkPaddingVertical;
	}

	public final KeyboardSpKey getLandscapeQkPaddingHorizontal() {
		return landscapeQkPaddingHorizontal;
	}

	public final KeyboardSpKey getLandscapeQkTextSize() {
		return landscapeQkTextSize;
	}

	public final KeyboardSpKey getLandscapeNkPaddingVertical() {
		return landscapeNkPaddingVertical;
	}

	public final KeyboardSpKey getLandscapeNkPaddingHorizontal() {
		return landscapeNkPaddingHorizontal;
	}

	public final KeyboardSpKey getLandscapeNkTextSize() {
		return landscapeNkTextSize;
	}

	public final KeyboardSpKey getLandscapeKeyboardHeight() {
		return landscapeKeyboardHeight;
	}

	public final KeyboardSpKey getLandscapeCandidateHeight() {
		return landscapeCandidateHeight;
	}

	public final KeyboardSpKey getLandscapeCandidateTextSize() {
		return landscapeCandidateTextSize;
	}

	public final KeyboardSpKey getKeyWidthProgress() {
		return keyWidthProgress;
	}

	public final KeyboardSpKey getKeyHeightProgress() {
		return keyHeightProgress;
	}

	public final KeyboardSpKey getKeyFontSizeProgress() {
		return keyFontSizeProgress;
	}

	public final KeyboardSpKey getCandFontSizeProgress() {
		return candFontSizeProgress;
	}

	public final KeyboardSpKey getCandHeightProgress() {
		return candHeightProgress;
	}

	public final KeyboardSpKey getKeyboardHeightProgress() {
		return keyboardHeightProgress;
	}

	/**
	 * Its default came from SingleHandType.NORMAL.toString(), so readers get a string rather than
	 * the enum constant.
	 */
	public final KeyboardSpKey getSingleHandType() {
		return singleHandType;
	}
}
