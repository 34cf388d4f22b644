/*
 * Reads the default display's size and density into static fields. From them it derives
 * orientation, the shorter and longer sides, a scale factor and the side inset that non-NORMAL
 * layouts use. The other size classes read these fields, so updateMetrics must run before them.
 * hasScreenChanged compares the display's current size with the stored one.
 */
package com.lansano.wi.settings;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕属性
 */
public class ScreenMetrics {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float scaleX;
    public static float scaleY;
    public static int shorterSide;
    public static int longerSide;
    /**
     * The fraction of screen width a non-NORMAL keyboard keeps; sideInset gets the rest.
     */
    public static double keyboardRatio = 0.885;
    public static int sideInset;
    public static boolean isPortrait;

    public static void updateMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = readScreenWidth(wm);
        screenHeight = readScreenHeight(wm);
        density = readDensity(wm);

        // Strictly greater, so a square display counts as landscape.
        isPortrait = (screenHeight > screenWidth);

        longerSide = Math.max(screenHeight, screenWidth);
        shorterSide = Math.min(screenHeight, screenWidth);

        // Measured against a 720 shorter side and never below 1: 1080 gives 1.5 and 480 gives 1.0.
        // scaleY uses the same formula.
        scaleX = (float) Math.max(shorterSide / 720.0, 1.0);
        scaleY = (float) Math.max(shorterSide / 720.0, 1.0);

        // 1080 * (1 - 0.885) is about 124.2, which the cast truncates to 124.
        sideInset = (int) (ScreenMetrics.screenWidth * (1 - ScreenMetrics.keyboardRatio));
    }

    private static int readScreenWidth(WindowManager wm) {
        Display defaultDisplay = wm.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }

    private static int readScreenHeight(WindowManager wm) {
        Display defaultDisplay = wm.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.y;
    }

    private static float readDensity(WindowManager wm){
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);
        return dm.density;
    }

    public static boolean hasScreenChanged(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = readScreenWidth(wm);
        int height = readScreenHeight(wm);
        // Before the first updateMetrics both stored values are 0, so any real display reports a
        // change.
        if(width != screenWidth || height != screenHeight)
            return true;
        return  false;
    }
}
