/*
 * Defines preference group dflt_symbol with one key, FREQUENT_FILE_VERSION, defaulting to -1.
 * Loading the class builds the only instance.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 符号
 */
public final class SymbolPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static SymbolPrefs instance = null;

    public final KeyboardSpKey getFrequentFileVersion() {
        return frequentFileVersion;
    }

    private static String groupName = "dflt_symbol";
    private static KeyboardSpKey frequentFileVersion = null;
    static {
        // Kept below the field initializers, which run in order, so a later = null cannot erase
        // the key.
        new SymbolPrefs();
    }
    private SymbolPrefs() {
        instance = this;
        groupName = "dflt_symbol";
        frequentFileVersion = createKey("FREQUENT_FILE_VERSION", -1);
    }
}
