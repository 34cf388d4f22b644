package com.lansano.wi.function;

import java.util.Arrays;
import java.util.List;

/**
 * The texts offered for two quick spaces on the English keyboard.
 */
public class EnglishSpaceFunction {

	private static final EnglishSpaceFunction INSTANCE = new EnglishSpaceFunction();

	public static EnglishSpaceFunction getInstance() {
		return INSTANCE;
	}

	public List<String> getSpaceList() {
		return Arrays.asList(",", ". ", ";", "!", "?");
	}
}
