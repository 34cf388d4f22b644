package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update agent (not served by any registry): it checks for nothing and
 * offers no update.
 */
public final class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
