package com.lansano.wi.util.prefs;

/**
 * A preference group whose stored layout has a version: getVersion() is the current one and
 * getVersionSetting() the key holding the version the stored values were written with.
 */
public abstract class VersionedPreferenceGroup extends PreferenceGroup2 {

    public abstract int getVersion();

    public abstract KeyboardSpKey getVersionSetting();
}
