/*
 * Defines preference group qk_move_cursor_func with a single switch, FUNC_STATUS, defaulting to
 * true. The instance is built once at class load.
 */
package com.lansano.wi.settings;

import com.lansano.wi.util.prefs.KeyboardSpKey;
import com.lansano.wi.util.prefs.PreferenceGroup2;

/**
 * 光标移动
 */
public final class QkMoveCursorPrefs extends PreferenceGroup2 {

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return groupName;
    }

    public static QkMoveCursorPrefs instance = null;

    public final KeyboardSpKey getQkMoveCursorFuncStatus() {
        return qkMoveCursorFuncStatus;
    }

    private static String groupName = "qk_move_cursor_func";
    /**
     * Public, so it is readable directly as well as via the getter.
     */
    public static KeyboardSpKey qkMoveCursorFuncStatus = null;
    static {
        // Must follow the field initializers; otherwise a later = null would wipe the
        // constructor's key.
        new QkMoveCursorPrefs();
    }
    private QkMoveCursorPrefs() {
        instance = this;
        groupName = "qk_move_cursor_func";
        qkMoveCursorFuncStatus = createKey("FUNC_STATUS", true);
    }
}
