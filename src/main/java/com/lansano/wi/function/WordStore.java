/*
 * Reads every user-defined word from the native dictionary by index into a new list on each call,
 * so the result is a snapshot.
 */
package com.lansano.wi.function;

import com.lansano.wi.jni.DictManager;

import java.util.ArrayList;

/**
 * The words the user defined in the user dictionary.
 */
public class WordStore {

	private static final WordStore INSTANCE = new WordStore();

	public static WordStore getInstance() {
		return INSTANCE;
	}

	public ArrayList<String> getWords() {
		ArrayList<String> words = new ArrayList<String>();
		// The native count is read again on each pass of the loop.
		for (int i = 0; i < DictManager.GetUserdefWordNum(); i++) {
			words.add(DictManager.GetUserdefWordValueByIndex(i));
		}
		return words;
	}
}
