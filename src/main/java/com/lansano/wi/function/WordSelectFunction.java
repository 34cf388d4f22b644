/*
 * Presents the candidate list as a shifted window: offset is added to every position in getWordAt
 * and selectWordAt, and subtracted from the count in getRemainingCount. Mode 1, the default, keeps
 * offset 0. In mode 0, updateOffset skips leading candidates whose length is not 1, so position 0
 * lands on the first single-character word. toggleMode only flips the mode and notifies the
 * listener, so updateOffset must be called to apply the new mode.
 */
package com.lansano.wi.function;

import android.content.Context;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.jni.InputStateController;

/**
 * 选词的功能类
 */
public class WordSelectFunction extends BaseSettingFunction {

	private static final WordSelectFunction INSTANCE = new WordSelectFunction();
	private GlobalContext keyboardHost;
	private int offset;
	private int mode;
	private RefreshListener refreshListener = null;

	private WordSelectFunction() {
	}

	public static WordSelectFunction getInstance() {
		return INSTANCE;
	}

	/**
	 * 根据下标选择候选词
	 */
	public void selectWordAt(int position) {
		int index = position + offset;
		keyboardHost.getInputEngine().selectWord(index);
	}

	@Override
	public void initialize(Context context, GlobalContext keyboardHost) {
		this.keyboardHost = keyboardHost;
		offset = 0;
		mode = 1;
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 获取某一位置的候选词
	 */
	public String getWordAt(int position) {
		String word = InputStateController.getCandidate(position + offset);
		// A null candidate becomes an empty string; any other candidate is passed through
		// AppConfig's toOutput.
		return (word == null) ? "" : AppConfig.getInstance().toOutput(word);
	}
	
	public boolean isDefaultMode() {
		return mode == 1;
	}

	public void reset() {
		offset = 0;
		mode = 1;
		refreshListener = null;
	}

	public void toggleMode() {
		mode = (mode == 1) ? 0 : 1;
		// Needs a listener set since the last reset, which sets it to null; otherwise this throws
		// NullPointerException.
		refreshListener.refresh();
	}

	public void updateOffset() {
		// The offset is recomputed from zero each time, and it stays 0 in mode 1.
		offset = 0;
		if (mode == 0) {
			// 跳过开头长度不为1的候选词
			for (int i = 0; i < InputStateController.getCandidateCount(); ++i) {
				String word = InputStateController.getCandidate(i);
				if (word.length() == 1) {
					break;
				}
				++offset;
			}
		}
	}

	public int getRemainingCount() {
		return InputStateController.getCandidateCount() - offset;
	}

}
