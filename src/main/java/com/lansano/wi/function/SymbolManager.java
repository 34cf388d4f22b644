package com.lansano.wi.function;

import android.content.Context;

import com.lansano.wi.datastruct.LRUCache;
import com.lansano.wi.settings.SymbolPrefs;

/**
 * The symbol keyboard's state: its SymbolFunction, the useful expressions, and the 50 symbols
 * used last, which are kept in the app's files across starts (loaded when the keyboard starts,
 * saved when it finishes an input).
 */
public class SymbolManager {

	private static final SymbolManager INSTANCE = new SymbolManager();
	private static final String[] USEFUL_EXPRESSIONS = { "你好", "谢谢", "好的", "不客气", "在吗？", "稍等一下",
			"马上到", "没问题", "晚安", "收到" };

	Context context;
	LRUCache frequentCache;
	final SymbolPrefs symbolPrefs = SymbolPrefs.instance;
	private SymbolFunction symbolFunction;
	private boolean loading;
	private boolean dirty;
	private boolean saving;

	public static SymbolManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		this.context = context;
		frequentCache = null;
		symbolFunction = new SymbolFunction();
		setLoading(true);
		new LoadSymbolCacheTask(this, context).execute();
	}

	public SymbolFunction getSymbolFunction() {
		return symbolFunction;
	}

	public String[] getFrequentSymbols() {
		return frequentCache == null ? new String[0] : (String[]) frequentCache.getKeys(new String[0]);
	}

	public String[] getUsefulExpressions() {
		return USEFUL_EXPRESSIONS;
	}

	public void addFrequentSymbol(String symbol) {
		if (frequentCache != null) {
			frequentCache.put(symbol, symbol);
			setDirty(true);
		}
	}

	public void save() {
		if (dirty && !saving && !loading) {
			setSaving(true);
			new SaveSymbolCacheTask(this).execute();
		}
	}

	void setLoading(boolean loading) {
		this.loading = loading;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	void setSaving(boolean saving) {
		this.saving = saving;
	}
}
