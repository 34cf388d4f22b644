/*
 * Gives static toast helpers; the two-argument form shows a Toast.LENGTH_SHORT toast.
 */
package com.lansano.wi.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast from any thread: it is posted to the main looper.
 */
public final class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posting works from threads with no looper
     * of their own.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String text, final int duration) {
        // Returns at once; the toast appears when the main thread runs the task.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }
}
