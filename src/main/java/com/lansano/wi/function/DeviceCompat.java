package com.lansano.wi.function;

import android.content.res.Resources;

/**
 * Device differences the keyboard's windows allow for.
 */
public class DeviceCompat {

    private static final DeviceCompat INSTANCE = new DeviceCompat();

    public static DeviceCompat getInstance() {
        return INSTANCE;
    }

    /**
     * The height of the navigation bar, which a window placed from the bottom of the screen is
     * lifted by on the devices that count the bottom from the screen's edge.
     */
    public int getBottomOffset() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
