package com.lansano.wi.function;

/**
 * The main categories of the symbol keyboard. The symbols of the frequent symbols and the useful
 * expressions come from SymbolManager; Chinese symbols are split into sub-categories, whose first
 * is shown until another is chosen.
 */
public enum SymbolMainType {
	FREQUENT("常用", false, null),
	CHINESE("中文", false, null,
			new SymbolCategory(0, "标点", false, "，", "。", "？", "！", "、", "：", "；", "…", "—", "～", "·", "￥"),
			new SymbolCategory(1, "成对", true, "“”", "‘’", "（）", "《》", "【】", "「」", "〔〕", "〈〉"),
			new SymbolCategory(2, "数学", false, "＋", "－", "×", "÷", "＝", "≠", "≈", "±", "≤", "≥", "％", "°")),
	ENGLISH("英文", false, new String[] { ",", ".", "?", "!", ":", ";", "'", "\"", "@", "#", "$", "%", "&", "*",
			"(", ")", "-", "_", "+", "=", "/", "\\" }),
	USEFUL_EXPRESSION("短语", false, null);

	private final String typeName;
	private final boolean pair;
	private final String[] mainSymbols;
	private final SymbolCategory[] subCategories;

	private SymbolMainType(String typeName, boolean pair, String[] symbols, SymbolCategory... subCategories) {
		this.typeName = typeName;
		this.pair = pair;
		this.subCategories = subCategories;
		this.mainSymbols = subCategories.length > 0 ? subCategories[0].getSymbols() : symbols;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * The symbols shown for the category itself, or null for those SymbolManager keeps.
	 */
	public String[] getMainSymbols() {
		return mainSymbols;
	}

	public boolean isPair() {
		return subCategories.length > 0 ? subCategories[0].isPair() : pair;
	}

	public SymbolCategory[] getSubCategories() {
		return subCategories;
	}
}
