package com.lansano.wi.function;

/**
 * A sub-category of the symbol keyboard: its name, its symbols, and whether they are pairs that
 * are committed with the cursor between their halves.
 */
public class SymbolCategory implements SymbolSource {

	private final String typeName;
	private final String[] symbols;
	private final boolean pair;
	private final int index;

	public SymbolCategory(int index, String typeName, boolean pair, String... symbols) {
		this.index = index;
		this.typeName = typeName;
		this.pair = pair;
		this.symbols = symbols;
	}

	@Override
	public boolean isPair() {
		return pair;
	}

	@Override
	public String getTypeName() {
		return typeName;
	}

	@Override
	public String[] getSymbols() {
		return symbols;
	}

	@Override
	public int getIndex() {
		return index;
	}
}
