package com.lansano.ime;

import android.content.Context;

/**
 * Hands out the application's one GlobalContext, made and started on first use, so that the
 * settings screens reach the keyboards whether or not the keyboard service runs.
 */
public final class KeyboardManagerProvider {

    private static GlobalContext instance;

    private KeyboardManagerProvider() {
    }

    public static GlobalContext get(Context context) {
        if (instance == null) {
            instance = new GlobalContext(context.getApplicationContext());
            instance.start();
        }
        return instance;
    }

    /**
     * The GlobalContext made by get, or null before it.
     */
    public static GlobalContext getInstance() {
        return instance;
    }
}
