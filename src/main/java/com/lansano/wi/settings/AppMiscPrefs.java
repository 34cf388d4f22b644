/*
 * Defines preference group app_misc with one boolean key, IS_APP_UPGRADED_OR_STARTED, defaulting
 * to false. Loading the class builds its only instance.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 应用程序
 */
public final class AppMiscPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static AppMiscPrefs instance = null;

    public final KeyboardSpKey getUpgradedOrStarted() {
        return upgradedOrStarted;
    }

    private static String groupName = "app_misc";
    private static KeyboardSpKey upgradedOrStarted = null;
    static {
        // Static initializers run in textual order, so this block must stay below the field
        // initializers. Above them, a later = null would undo what the constructor assigned.
        new AppMiscPrefs();
    }
    private AppMiscPrefs() {
        instance = this;
        groupName = "app_misc";
        upgradedOrStarted = createKey("IS_APP_UPGRADED_OR_STARTED", false);
    }
}
