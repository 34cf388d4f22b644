package com.lansano.wi.settings;

import android.graphics.Color;

/**
 * 颜色常量
 */
public final class ColorConstants {
    /**
     * primaryColor and secondaryColor stay 0 until assigned elsewhere; accentColor is parsed once
     * when the class loads. cornerRadius and shadowSize are the skin editors' button corners and
     * shadows, 0 (square, none) until assigned elsewhere.
     */
    public static int primaryColor;
    public static int secondaryColor;
    public static int cornerRadius;
    public static int shadowSize;
    public static int accentColor = Color.parseColor("#FF4081");
}
