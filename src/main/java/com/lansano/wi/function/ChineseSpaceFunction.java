package com.lansano.wi.function;

import java.util.Arrays;
import java.util.List;

/**
 * The texts offered for two quick spaces on the Chinese keyboards.
 */
public class ChineseSpaceFunction {

	private static final ChineseSpaceFunction INSTANCE = new ChineseSpaceFunction();

	public static ChineseSpaceFunction getInstance() {
		return INSTANCE;
	}

	public List<String> getSpaceList() {
		return Arrays.asList("，", "。", "、", "；", "！", "？");
	}
}
