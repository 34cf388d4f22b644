package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent (not served by any registry). The screens report their
 * resume and pause to it; this stand-in sends nothing anywhere and keeps no data.
 */
public final class MobclickAgent
{

    private MobclickAgent()
    {
    }

    public static void onResume(Context context)
    {
    }

    public static void onPause(Context context)
    {
    }
}
