package com.lansano.wi.util;

import android.content.res.Resources;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Converts density-independent pixels to pixels of this screen.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
