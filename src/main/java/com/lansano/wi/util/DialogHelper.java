package com.lansano.wi.util;

import android.os.Looper;

public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Gives the calling thread the looper a dialog needs, when it has none.
     */
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
