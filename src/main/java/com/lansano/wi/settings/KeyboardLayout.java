/*
 * Turns screen metrics, the stored hand type and the stored per-orientation panel height into the
 * keyboard's overall size. It also sets the sizes and positions of the delete, enter, symbol and
 * shift controls, all held in static fields read elsewhere. loadLayout does the full computation
 * from preferences. setPanelHeight stores a new height, recomputes the side measures, rebuilds
 * dependent size classes through loadSubLayouts and then sets SettingsStore.needsReload.
 * ScreenMetrics.updateMetrics must have run first, because every value here is derived from it.
 */
package com.lansano.wi.settings;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.lansano.wi.define.SingleHandType;

/**
 * 键盘布局
 */
public class KeyboardLayout {

    /**
     * Read by loadLayout from preferences; NORMAL keeps the full screen width, and any other value
     * narrows layoutWidth and sets keyboardSpacing.
     */
    public static SingleHandType handType;

    public static int panelHeight; //键盘面板高度
    public static int layoutWidth; //键盘整体宽度
    public static int keyboardSpacing;
    public static int spaceWidth;

    public static int keyboardHeight; //键盘高度
    public static int minSide;
    public static int maxSide;

    public static int gapWidth;
    public static int wideSize;

    //特殊按键
    public static Point deletePosition = new Point();
    /**
     * Like deletePosition, these Points are created once and updated in place by loadLayout, so
     * any holder of a reference sees each reload.
     */
    public static Point enterPosition = new Point();
    public static Point symbolPosition = new Point();
    public static Point shiftPosition = new Point();

    public static int deleteSize;
    public static int enterSize;
    public static int symbolSize;
    public static int shiftSize;
    public static int shiftIconSize;

    public static void setPanelHeight(int panelHeight) {
        // The two branches differ only in which preference key receives the height.
        if(ScreenMetrics.isPortrait) {
            KeyboardLayout.panelHeight = panelHeight;
            final SharedPreferences sp = SettingsStore.getPreferences();
            // apply updates SharedPreferences in memory at once and writes to disk later, so later
            // reads of sp already see the new height.
            sp.edit().putInt(SettingsStore.sizeSettings.getPortraitKeyboardHeight().getKey(),
                    KeyboardLayout.panelHeight).apply();
            KeyboardLayout.minSide = Math.min(layoutWidth, panelHeight);
            KeyboardLayout.maxSide = Math.max(layoutWidth, panelHeight);
            // Example: screenHeight 1920 and panelHeight 648 give wideSize 1536 and gapWidth 888.
            // Control sizes and positions are not recomputed here; only loadLayout sets them.
            KeyboardLayout.gapWidth = ScreenMetrics.screenHeight * 4 / 5 - KeyboardLayout.panelHeight;
            KeyboardLayout.wideSize = ScreenMetrics.screenHeight * 4 / 5;
            loadSubLayouts(sp);
            SettingsStore.needsReload = true;
        }
        else {
            KeyboardLayout.panelHeight = panelHeight;
            final SharedPreferences sp = SettingsStore.getPreferences();
            sp.edit().putInt(SettingsStore.sizeSettings.getLandscapeKeyboardHeight().getKey(),
                    KeyboardLayout.panelHeight).apply();
            KeyboardLayout.minSide = Math.min(layoutWidth, panelHeight);
            KeyboardLayout.maxSide = Math.max(layoutWidth, panelHeight);
            KeyboardLayout.gapWidth = ScreenMetrics.screenHeight * 4 / 5 - KeyboardLayout.panelHeight;
            KeyboardLayout.wideSize = ScreenMetrics.screenHeight * 4 / 5;

            loadSubLayouts(sp);
            SettingsStore.needsReload = true;
        }
    }

    public static void loadLayout(SharedPreferences sp) {
        // Enum valueOf throws IllegalArgumentException if the stored string names no
        // SingleHandType constant.
        handType = SingleHandType.valueOf(sp.getString(
                SettingsStore.sizeSettings.getSingleHandType().getKey(), SingleHandType.NORMAL.toString()));
        if(ScreenMetrics.isPortrait) {
            // A 1080 screen width gives a default of 648; a stored portrait height replaces it.
            panelHeight = ScreenMetrics.screenWidth * 192 / 320;
            panelHeight = sp.getInt(
                    SettingsStore.sizeSettings.getPortraitKeyboardHeight().getKey(),panelHeight);
            // In NORMAL mode and in landscape, keyboardSpacing and keyboardHeight are not
            // assigned, so they keep what an earlier load set, or 0 if none did.
            if(handType == SingleHandType.NORMAL){
                layoutWidth = ScreenMetrics.screenWidth;
            }
            else {
                // At screenWidth 1080, layoutWidth is 955 and keyboardSpacing
                // (ScreenMetrics.sideInset) is 124, so 955 + 124 = 1079 spans nearly the whole
                // width.
                layoutWidth = (int) (ScreenMetrics.screenWidth * ScreenMetrics.keyboardRatio);
                keyboardSpacing = ScreenMetrics.sideInset;
                keyboardHeight = panelHeight;
            }
        }
        else {
            layoutWidth = ScreenMetrics.screenWidth;
            // Landscape default: a 1080 screen height gives 1080 * 140 / 320 = 472.
            panelHeight = ScreenMetrics.screenHeight * 140 / 320;
            panelHeight = sp.getInt(
                    SettingsStore.sizeSettings.getLandscapeKeyboardHeight().getKey(), panelHeight);
        }
        minSide = Math.min(layoutWidth, panelHeight);
        maxSide = Math.max(layoutWidth, panelHeight);
        // Goes negative when panelHeight exceeds four fifths of screenHeight.
        gapWidth = ScreenMetrics.screenHeight * 4 / 5 - panelHeight;
        wideSize = ScreenMetrics.screenHeight * 4 / 5;

        // With panelHeight 648, layoutWidth 955 and screenWidth 1080: delete is 45, because 648 *
        // 8 / 115 beats 1080 / 20 = 54. Symbol is then 67, enter 35, spaceWidth 56, shift 191 and
        // the shift icon 63.
        deleteSize = Math.min(panelHeight * 8 / 115, ScreenMetrics.screenWidth / 20);
        symbolSize = deleteSize * 3 / 2;
        enterSize = ScreenMetrics.screenWidth * 13 / 400;
        spaceWidth = panelHeight * 2 / 23 ;
        shiftSize = KeyboardLayout.layoutWidth / 5; //大写键
        shiftIconSize = shiftSize / 3; //图标大小

        // Each x centers a control in the keyboardSpacing strip, e.g. 124 / 2 - 45 / 2 = 40. Each
        // y is a fraction of keyboardHeight, e.g. 648 * 78 / 115 = 439.
        deletePosition.x = KeyboardLayout.keyboardSpacing / 2 - deleteSize / 2;
        deletePosition.y = KeyboardLayout.keyboardHeight * 78 / 115 ;
        enterPosition.x = KeyboardLayout.keyboardSpacing / 2 - enterSize / 2;
        enterPosition.y = KeyboardLayout.keyboardHeight * 8 / 23;
        symbolPosition.x = KeyboardLayout.keyboardSpacing / 2 - symbolSize / 2;
        symbolPosition.y = KeyboardLayout.keyboardHeight * 3 / 115 ;
        // Shift is centered within the layout to the right of the strip: 124 + 477 - 95 = 506.
        shiftPosition.x =  KeyboardLayout.keyboardSpacing + KeyboardLayout.layoutWidth / 2
                - shiftSize / 2;
        // Uses panelHeight, while the other y positions use keyboardHeight.
        shiftPosition.y = KeyboardLayout.panelHeight * 3 / 4 - shiftIconSize / 2;

        // For LEFTHAND each control moves right by layoutWidth, e.g. delete x 40 becomes 995.
        // Because x was reassigned just above, repeated loads do not accumulate offsets.
        if(handType == SingleHandType.LEFTHAND) {
            deletePosition.offset(layoutWidth,0);
            enterPosition.offset(layoutWidth,0);
            symbolPosition.offset(layoutWidth,0);
            shiftPosition.offset(layoutWidth,0);
        }
    }

    /**
     * Order matters: CandidateSizes and ToolbarSizes read KeyboardSizes.candidateBarHeight and
     * candidateBarWidth, so KeyboardSizes.loadSizes must run before them.
     */
    protected static void loadSubLayouts(SharedPreferences sp) {
        // KeyboardPrefs and PaddingPrefs read panelHeight, layoutWidth and minSide, so these must
        // already be set before this call.
        KeyboardPrefs.loadLayoutPrefs(sp);
        KeyboardDimens.init();
        PaddingPrefs.loadPaddingPrefs(sp);
        KeyboardSizes.loadSizes(sp);
        KeyboardLayoutManager.init();
        CandidateSizes.initCandidateSizes();
        ToolbarSizes.initSizes();
    }
}
