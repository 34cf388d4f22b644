package com.lansano.wi.imp;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.define.CandidatePanelName;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.function.AppConfig;
import com.lansano.wi.function.ToggleFunction;
import com.lansano.wi.jni.InputStateController;
import com.lansano.wi.jni.WIInputMethod;
import com.lansano.wi.jni.WIInputMethodNK;
import com.lansano.wi.ui.callback.EventInterface;
import com.lansano.wi.ui.callback.InputInterface;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;
import com.lansano.wi.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The input engine: what the keys input goes through on its way to the editor. On the English and
 * the other keyboards letters are committed as typed, in capitals while shift is on (shift goes
 * from off to once, for the next letter, to locked and back to off). On the Chinese keyboards
 * letters, or the nine-key keyboard's digits, are composed by the native engine: the composing
 * popup shows the words chosen and what is left of the input, the candidate bar offers words for
 * it, and a composition ends when the words chosen cover all of it. With double space on, two quick
 * taps on space put the double-space text of the language in place of the first space.
 */
public class MonkeyMachine implements EventInterface {

	public static final int SHIFT_OFF = 0;
	public static final int SHIFT_ONCE = 1;
	public static final int SHIFT_LOCKED = 2;

	private final GlobalContext global;
	private int shiftState = SHIFT_OFF;
	/** All the input of the composition, that of the words chosen included. */
	private final StringBuilder input = new StringBuilder();
	/** The words chosen so far, after each choice. */
	private final ArrayList<String> chosen = new ArrayList<String>();
	/** Nine keys: the spellings fixed since the last other step. */
	private int fixes;
	/** When space last put a space, while nothing else has been input since; else 0. */
	private long spaceTime;

	/**
	 * Opens the dictionary: the one shipped in assets is copied beside the user dictionary, in
	 * the app's files, where the native engine reads them.
	 */
	public MonkeyMachine(GlobalContext global) {
		this.global = global;
		Context context = global.getContext();
		File dir = new File(context.getFilesDir(), "dict");
		File dictionary = new File(dir, "wi_dict.txt");
		try {
			FileUtils.copy(context.getAssets().open("dict/wi_dict.txt"), dictionary);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		String user = new File(dir, "wi_user.txt").getPath();
		WIInputMethod.InitWiIme(dictionary.getPath(), user);
		WIInputMethodNK.InitWiIme(dictionary.getPath(), user);
	}

	private Container keyboards() {
		return global.getKeyboardManager();
	}

	private InputInterface editor() {
		return keyboards().getInputInterface();
	}

	private void redraw() {
		keyboards().redrawCurrent();
	}

	private boolean isChinese() {
		return keyboards().getCurrentInputType() == InputType.CHINESE;
	}

	private boolean isNineKey() {
		return keyboards().getCurrentKeyboard().getKeyboardName() == KeyboardName.NK_CHINESE;
	}

	public boolean isComposing() {
		return input.length() > 0;
	}

	/**
	 * Whether a capital goes into the composition rather than to the editor.
	 */
	public boolean needHandleCapital() {
		return isComposing();
	}

	public int getShiftState() {
		return shiftState;
	}

	public void shift() {
		shiftState = (shiftState + 1) % 3;
		redraw();
	}

	public void inputLetter(String letter) {
		spaceTime = 0;
		if (isChinese()) {
			input.append(letter);
			fixes = 0;
			InputStateController.setKeyboardMode(isNineKey() ? 1 : 0);
			if (isNineKey()) {
				WIInputMethodNK.SetInputString(input.toString());
			} else {
				WIInputMethod.SetInputString(input.toString());
			}
			showComposition();
			return;
		}
		editor().commitStringToScreen(shiftState == SHIFT_OFF ? letter : letter.toUpperCase());
		if (shiftState == SHIFT_ONCE) {
			shiftState = SHIFT_OFF;
			redraw();
		}
	}

	/**
	 * A symbol ends a composition with the first words offered, then is committed.
	 */
	public void inputSymbol(String symbol) {
		spaceTime = 0;
		for (int i = input.length(); isComposing() && i > 0 && InputStateController.getCandidateCount() > 0; i--) {
			selectWord(0);
		}
		clear();
		editor().commitStringToScreen(symbol);
	}

	/**
	 * Chooses the word at index of those offered; the composition is committed when it is all
	 * chosen.
	 */
	public void selectWord(int index) {
		String words = isNineKey() ? WIInputMethodNK.GetWordSelectedWord(index) : WIInputMethod.GetWordSelectedWord(index);
		if (words == null) {
			return;
		}
		fixes = 0;
		if (words.equals(getComposingText())) {
			editor().commitStringToScreen(AppConfig.getInstance().toOutput(words));
			clear();
		} else {
			chosen.add(words);
			showComposition();
		}
	}

	/** Nine keys: the spellings offered for the first syllable of the digits. */
	public int getPrefixCount() {
		return isComposing() ? WIInputMethodNK.GetPrefixNumber() : 0;
	}

	public String getPrefix(int index) {
		return WIInputMethodNK.GetPrefixByIndex(index);
	}

	/** Nine keys: fixes that spelling for the first syllable, which narrows the words offered. */
	public void selectPrefix(int index) {
		if (WIInputMethodNK.GetPrefixSelectedPrefix(index) != null) {
			fixes++;
			showComposition();
		}
	}

	public void inputBack() {
		spaceTime = 0;
		if (!isComposing()) {
			editor().delete();
			return;
		}
		int left = getComposingText().length() - getChosenText().length();
		int remaining = isNineKey() ? WIInputMethodNK.DeleteAction() : WIInputMethod.DeleteAction();
		if (fixes > 0) {
			fixes--;
		} else if (left > 0) {
			input.setLength(input.length() - 1);
		} else if (!chosen.isEmpty()) {
			chosen.remove(chosen.size() - 1);
		}
		if (remaining == 0) {
			clear();
		} else {
			showComposition();
		}
	}

	public void inputBackAll() {
		if (isComposing()) {
			clear();
		} else {
			editor().deleteAllLeft();
		}
	}

	/**
	 * Space chooses the first word offered while composing.
	 */
	public void inputSpace() {
		if (isComposing() && InputStateController.getCandidateCount() > 0) {
			selectWord(0);
		} else if (!isComposing()) {
			long now = SystemClock.uptimeMillis();
			ToggleFunction doubleSpace = ToggleFunction.getInstance();
			if (doubleSpace.isEnabled() && spaceTime != 0 && now - spaceTime <= ViewConfiguration.getDoubleTapTimeout()) {
				editor().replaceLastTextWith(" ", isChinese() ? doubleSpace.getChineseText() : doubleSpace.getEnglishText());
				spaceTime = 0;
			} else {
				editor().commitStringToScreen(" ");
				spaceTime = now;
			}
		}
	}

	/**
	 * A slide's input ends a one-time shift, as a letter typed does.
	 */
	@Override
	public void onSlide() {
		spaceTime = 0;
		if (shiftState == SHIFT_ONCE) {
			shiftState = SHIFT_OFF;
			redraw();
		}
	}

	/**
	 * Enter commits a composition as it shows: the words chosen and the input left.
	 */
	public void inputEnter() {
		if (isComposing()) {
			editor().commitStringToScreen(getComposingText());
			clear();
		} else {
			editor().enter();
		}
	}

	/**
	 * Drops the composition.
	 */
	public void clear() {
		if (!isComposing()) {
			return;
		}
		input.setLength(0);
		chosen.clear();
		fixes = 0;
		WIInputMethod.CLeanKernel();
		WIInputMethodNK.CLeanKernel();
		keyboards().getViewInterface().removePinYinPopup();
		global.getCandidateManager().switchToCandidatePanel(CandidatePanelName.FUNCTION_PANEL);
		redraw();
	}

	/**
	 * The composing popup's cursor moved to index.
	 */
	public void cursorChanged(int index) {
		keyboards().getViewInterface().redrawPinYinPopup(getComposingText(), index);
	}

	/**
	 * The words chosen and what is left of the input, as the composing popup shows them.
	 */
	public String getComposingText() {
		return isNineKey() ? WIInputMethodNK.ReturnAction() : WIInputMethod.ReturnAction();
	}

	private String getChosenText() {
		return chosen.isEmpty() ? "" : chosen.get(chosen.size() - 1);
	}

	private void showComposition() {
		String text = getComposingText();
		PopupLayerCallbacks view = keyboards().getViewInterface();
		view.redrawPinYinPopup(text, text.length());
		view.tryShowPinYinPopup(true);
		global.getCandidateManager().switchToCandidatePanel(CandidatePanelName.CANDIDATE_PANEL);
		redraw();
	}
}
