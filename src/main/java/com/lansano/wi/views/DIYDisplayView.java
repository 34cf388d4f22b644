/*
 * Draws a preview of the English keyboard with its top bar and one key raised as a pin, and lets
 * the user tap a key or the pin to open a full-screen popup for styling it. applyStyles must run
 * before drawing, because it builds the BoardStyle the bar uses. setKeyboardAndPopup supplies the
 * loader and the popup; onDraw does nothing until the loader is set and loads the keyboard on its
 * first pass. Touches go through TouchDispatcher. onPointerAction records on DOWN whether the pin
 * or a key was hit and opens the matching popup on UP. The pin always belongs to the second key of
 * the layout.
 */
package com.lansano.wi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.wi.control.PointerStateListener;
import com.lansano.wi.control.TouchDispatcher;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.define.Icon;
import com.lansano.wi.draw.TextAlign;
import com.lansano.wi.draw.drawer.BarBackgroundDrawer;
import com.lansano.wi.draw.drawer.BarImageDrawer;
import com.lansano.wi.draw.drawer.BarOverlayDrawer;
import com.lansano.wi.draw.drawer.KeyDrawer;
import com.lansano.wi.draw.drawer.PinDrawer;
import com.lansano.wi.draw.drawer.TextDrawer;
import com.lansano.wi.draw.size.SizeTag;
import com.lansano.wi.draw.style.BoardStyle;
import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.PinStyle;
import com.lansano.wi.layout.KeyboardLoader;
import com.lansano.wi.layout.board.Keyboard;
import com.lansano.wi.layout.key.KeyItem;
import com.lansano.wi.metrics.BarIconMetrics;
import com.lansano.wi.metrics.BarMetrics;
import com.lansano.wi.metrics.KeyboardMetrics;
import com.lansano.wi.metrics.PanelMetrics;
import com.lansano.wi.metrics.ScreenMetrics;

import java.util.HashMap;

public class DIYDisplayView extends View implements PointerStateListener {
    /**
     * Maps a key's string name to its own KeyStyle; keys missing here fall back to keyStyle.
     * applyStyles replaces the whole map.
     */
    HashMap styleMap = new HashMap();
    KeyStyle keyStyle;
    PinStyle pinStyle;
    KeyPopupWindow popup;
    /**
     * Set on DOWN to the key under the finger and read on UP; null when the pin or nothing was
     * hit.
     */
    KeyItem pressedKey = null;
    /**
     * 0 means the last DOWN hit the pin; 1 means it hit a key or nothing.
     */
    int touchState;
    private Paint paint;
    private int backgroundColor;
    private int downX = -1;
    private int downY = -1;
    private int validPointerNumber;
    private int latestDownPointerId;
    private KeyboardLoader keyboardLoader;
    private Rect barRect;   // rect of top bar
    private Keyboard keyboard;
    private BoardStyle boardStyle;
    /**
     * Set on each onDraw and reused by onPointerAction, so hit tests use the offset from the most
     * recent draw.
     */
    private int keyboardTop;
    public DIYDisplayView(Context context) {
        super(context);
        // A software layer makes this view draw without hardware acceleration. barRect is
        // allocated once here and refilled on every draw.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        barRect = new Rect();
    }

    public DIYDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        barRect = new Rect();
    }

    /**
     * @param item 设置的相应按键
     * @return 返回相应按键的style
     */
    private KeyStyle styleFor(KeyItem item) {
        // Always returns a fresh KeyStyle filled by copyFrom, so a caller can change the result
        // without touching keyStyle or the map's entries.
        KeyStyle style = new KeyStyle();
        final String str = item.getKeyName().getStringName();
        if (styleMap.containsKey(str)) {
            style.copyFrom((KeyStyle) styleMap.get(str));
        } else {
            style.copyFrom(keyStyle);
        }
        return style;
    }

    /**
     * 画bar
     *
     * @param canvas   画板
     * @param barRect  bar的整体区域
     * @param imageRect 图标区域
     */
    private void drawBars(Canvas canvas, Rect barRect, Rect imageRect) {
        // Layers go background, bar image, overlay, then the hide-panel icon, each drawn over the
        // one before it.
        BarBackgroundDrawer.draw(canvas, barRect, boardStyle);

        BarImageDrawer.getInstance().draw(canvas, imageRect, this.boardStyle);

        BarOverlayDrawer.getInstance().draw(canvas, barRect, this.boardStyle);

        // 画关闭键盘箭头
        int imageLen = 9 * imageRect.width() / 10;
        // The icon may take at most 90% of the image area's width (for example, 45 of a 50-pixel
        // area), in the bar font colour and with no shadow.
        TextDrawer fontDrawer = TextDrawer.getInstance();
        fontDrawer.setTextSize(BarIconMetrics.textSize).setMaxWidth(imageLen);
        fontDrawer.draw(canvas, imageRect, Icon.HIDE_PANEL_ICON, this.boardStyle.barFont.color, null);
    }

    /**
     * @param canvas 画板
     * @param pressedKey 设置的特殊按键
     * @param keyboardTop kry距离屏幕上方的距离
     */
    private void drawKey(Canvas canvas, KeyName pressedKey, int keyboardTop) {
        // keyboard must already be loaded; onDraw makes sure of that before calling here.
        final KeyItem item = keyboard.getKeyItem(pressedKey);
        final KeyStyle style = styleFor(item);
        // draw background
        final SizeTag size = item.getKeyName().getSizeTag();
        final Rect target = new Rect(item.getBounds().getKeyRect());
        // Key bounds are relative to the keyboard, so they are moved down by keyboardTop into view
        // coordinates.
        target.offset(0, keyboardTop);
        final KeyDrawer fontDrawer = KeyDrawer.getInstance();
        fontDrawer.setMargin(size.getMargin());
        fontDrawer.setCornerRadius(size.getCornerRadius());
        fontDrawer.draw(canvas, target, style);

        // Keys are matched by index against QKEnglishKeyName. Shift, back and language switch draw
        // Icon glyphs; number switch, enter and smile draw fixed text; any other key draws its own
        // name.
        if (item.getKeyName().getIndex() == QKEnglishKeyName.SHIFT.getIndex()) {
            // Every branch sizes its text the same way: 3/4 of the keyboard text size, fitted into
            // 90% of the key width less both margins. Example: key width 100 and margin 5 give 90,
            // then 81; text size 40 gives 30.
            final int imageLen = 3 * KeyboardMetrics.textSize / 4;
            int len = target.width() - 2 * size.getMargin();
            len = 9 * len / 10;
            final TextDrawer kfontDrawer = TextDrawer.getInstance();
            kfontDrawer.setTextSize(imageLen).setMaxWidth(len);
            kfontDrawer.draw(canvas, target, Icon.UNLOCKED_SHIFT_ARROW,
                    style.textFont.color, style.textShadow);
        } else if (item.getKeyName().getIndex() == QKEnglishKeyName.BACK.getIndex()) {
            final int imageLen = 3 * KeyboardMetrics.textSize / 4;
            int len = target.width() - 2 * size.getMargin();
            len = 9 * len / 10;

            final TextDrawer kfontDrawer = TextDrawer.getInstance();
            kfontDrawer.setTextSize(imageLen).setMaxWidth(len);
            kfontDrawer.draw(canvas, target, Icon.DEL_ARROW, style.textFont.color,
                    style.textShadow);
        } else if (item.getKeyName().getIndex() == QKEnglishKeyName.SWITCH_LANGUAGE.getIndex()) {
            final int imageLen = 3 * KeyboardMetrics.textSize / 4;
            int len = target.width() - 2 * size.getMargin();
            len = 9 * len / 10;

            final TextDrawer kfontDrawer = TextDrawer.getInstance();
            kfontDrawer.setTextSize(imageLen).setMaxWidth(len);
            kfontDrawer.draw(canvas, target, Icon.EARTH_ICON, style.textFont.color,
                    style.textShadow);
        } else if (item.getKeyName().getIndex() == QKEnglishKeyName.SWITCH_NUMBER.getIndex()) {
            final int imageLen = 3 * KeyboardMetrics.textSize / 4;
            int len = target.width() - 2 * size.getMargin();
            len = 9 * len / 10;

            final TextDrawer fnfontDrawer = TextDrawer.getInstance();
            fnfontDrawer.setTextSize(imageLen).setMaxWidth(len);
            fnfontDrawer.draw(canvas, target, "123", style.textFont.color, style.textShadow);
        } else if (item.getKeyName().getIndex() == QKEnglishKeyName.ENTER.getIndex()) {
            final int imageLen = 3 * KeyboardMetrics.textSize / 4;
            int len = target.width() - 2 * size.getMargin();
            len = 9 * len / 10;

            final TextDrawer fnfontDrawer = TextDrawer.getInstance();
            fnfontDrawer.setTextSize(imageLen).setMaxWidth(len);
            fnfontDrawer.draw(canvas, target, "换行", style.textFont.color, style.textShadow);
        } else if (item.getKeyName().getIndex() == QKEnglishKeyName.SMILE.getIndex()) {
            final int imageLen = 3 * KeyboardMetrics.textSize / 4;
            int len = target.width() - 2 * size.getMargin();
            len = 9 * len / 10;

            final TextDrawer fnfontDrawer = TextDrawer.getInstance();
            fnfontDrawer.setTextSize(imageLen).setMaxWidth(len);
            fnfontDrawer.draw(canvas, target, "^_^'", style.textFont.color, style.textShadow);
        } else {
            final int imageLen = 3 * KeyboardMetrics.textSize / 4;
            int len = target.width() - 2 * size.getMargin();
            len = 9 * len / 10;

            final TextDrawer fontDrawer2 = TextDrawer.getInstance();
            fontDrawer2.setTextSize(imageLen).setMaxWidth(len);
            fontDrawer2.draw(canvas, target, pressedKey.getStringName(),
                    style.textFont.color, style.textShadow);
        }
    }

    /**
     * @param keyStyle key的样式
     * @param styleMap 按键名到样式的映射
     */
    private void setStyles(KeyStyle keyStyle, HashMap styleMap) {
        // Keeps the references as given, so later changes to the caller's style or map show up in
        // styleFor.
        this.keyStyle = keyStyle;
        this.styleMap = styleMap;
    }

    /**
     * @param item 设置的key
     * @param style key的样式
     */
    private void showKeyPopup(KeyItem item, KeyStyle style) {
        // The type is set before the showing check, so it changes even while a popup is open. Only
        // a closed popup is sized to the full screen, filled with this key and shown at the
        // bottom.
        popup.setType("key");
        if (!popup.isShowing()) {
            // show popup
            popup.setHeight(ScreenMetrics.height);
            popup.setWidth(ScreenMetrics.width);
            // The cast requires the popup's content view to be a KeyPopupView at this point.
            KeyPopupView display = (KeyPopupView) popup.getContentView();
            display.display(item, style);
            popup.showAtLocation(DIYDisplayView.this, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * @param item 设置的key
     * @param pinStyle pin的样式
     */
    private void showPinPopup(KeyItem item, PinStyle pinStyle) {
        // Mirrors showKeyPopup, but with the "pin" type, a PinPopupView and the pin style.
        popup.setType("pin");
        if (!popup.isShowing()) {
            // show popup
            popup.setHeight(ScreenMetrics.height);
            popup.setWidth(ScreenMetrics.width);
            PinPopupView display = (PinPopupView) popup.getContentView();
            display.display(item, pinStyle);
            popup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * @param canvas 画板
     * @param pressedKey 设置的Pin
     * @param keyboardTop 距离界面上方的距离
     */
    private void drawPinKey(Canvas canvas, KeyName pressedKey, int keyboardTop) {
        final KeyItem item = keyboard.getKeyItem(pressedKey);
        final SizeTag size = item.getKeyName().getSizeTag();
        // Both rects come from the same key's bounds: the key rect is the base and the pin rect is
        // the raised part, each shifted by keyboardTop.
        final Rect pinTarget = new Rect(item.getBounds().getKeyRect());
        final Rect firstTarget = new Rect(item.getBounds().getPinRect());
        pinTarget.offset(0, keyboardTop);
        firstTarget.offset(0, keyboardTop);

        // draw backgroud & pin
        final PinDrawer pinDrawer = PinDrawer.getInstance();
        pinDrawer.setMargin(size.getMargin());
        pinDrawer.setCornerRadius(size.getCornerRadius());
        pinDrawer.draw(canvas, firstTarget, pinTarget, this.pinStyle, false);

        // draw the character on pin
        final int fontSize = 5 * size.getFontSize() / 4;
        final TextDrawer fontDrawer = TextDrawer.getInstance();
        fontDrawer.setTextSize(fontSize);
        fontDrawer.setAlign(TextAlign.CENTER);
        fontDrawer.setMaxWidth(pinTarget.width());
        fontDrawer.draw(canvas, firstTarget, pressedKey.getStringName(),
        this.pinStyle.textFont.color, this.pinStyle.textShadow);
    }

    /**
     * @param pinStyle 设置的pin的样式
     */
    private void setPinStyle(PinStyle pinStyle) {
        this.pinStyle = pinStyle;
    }

    @Override
    public void onPointerAction(int action, int x, int y, MotionEvent event) {
        // pins holds every key of the layout; index 1 is the key carrying the pin, matching what
        // onDraw draws.
        KeyName[] pins = keyboard.getLayout().getKeyNames();

        if (action == MotionEvent.ACTION_DOWN) {
            // The pin rect is tested before any key, so where it overlaps a key the pin wins.
            Rect pinRect = new Rect(keyboard.getKeyItem(pins[1]).getBounds().getPinRect());
            pinRect.offset(0, keyboardTop);
            if (pinRect.contains(x, y)) {
                pressedKey = null;
                downX = x;
                downY = y;
                touchState = 0;
                return;
            }

            // The first key whose rect holds the point wins. Each miss resets pressedKey, so after
            // a full miss it ends up null.
            for (KeyName pressedKey : pins) {

                final KeyItem item = keyboard.getKeyItem(pressedKey);
                Rect keyPinRectLoation = new Rect(item.getBounds().getKeyRect());
                keyPinRectLoation.offset(0, keyboardTop);

                if (keyPinRectLoation.contains(x, y)) {
                    this.pressedKey = item;
                    this.downX = x;
                    this.downY = y;
                    touchState = 1;
                    return;
                } else {
                    this.pressedKey = null;
                }
            }
            // A touch outside the pin and the keys opens no editor.
            touchState = 1;
        } else if (action == MotionEvent.ACTION_UP) {
            // UP picks the popup from the state saved on DOWN; other actions, such as moves, are
            // ignored.
            if (touchState == 0) {
                final KeyItem item = keyboard.getKeyItem(pins[1]);
                showPinPopup(item, pinStyle);
            } else if (touchState == 1 && pressedKey != null) {
                KeyItem item = pressedKey;
                // The key popup gets a copy of that key's style from styleFor.
                showKeyPopup(item, styleFor(item));
            }
        }
    }

    /**
     * @param keyStyle key的样式
     * @param pinStyle pin的样式
     * @param styleMap 按键名到样式的映射
     * @param bgColor 背景颜色
     */
    public void applyStyles(KeyStyle keyStyle, PinStyle pinStyle,
                            HashMap styleMap, int bgColor) {
        // setBGColor also invalidates, so the view redraws with the new styles.
        setStyles(keyStyle, styleMap);
        setPinStyle(pinStyle);
        setBGColor(bgColor);
        // The board style is rebuilt from the key style. Bar and button fill take keyFill, both
        // strokes take keyStroke, bar and icon fonts take textFont, both backgrounds take bgColor,
        // and the divider is black.
        this.boardStyle = new BoardStyle();
        this.boardStyle.background.color = bgColor;
        this.boardStyle.barFill = keyStyle.keyFill;
        this.boardStyle.buttonStroke = keyStyle.keyStroke;
        this.boardStyle.barStroke = keyStyle.keyStroke;
        this.boardStyle.barBackground.color = bgColor;
        this.boardStyle.barFont = keyStyle.textFont;
        this.boardStyle.buttonFill = keyStyle.keyFill;
        this.boardStyle.divider.color = Color.BLACK;
        this.boardStyle.iconFont = keyStyle.textFont;
    }

    /**
     * @param kbLoader keyboard
     * @param popup 弹出窗口
     */
    public void setKeyboardAndPopup(KeyboardLoader kbLoader, KeyPopupWindow popup) {
        // Each call installs a new PopupDismissListener built with this view.
        this.keyboardLoader = kbLoader;
        this.popup = popup;
        this.popup.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public int getLatestDownPointerId()
    {
        // Kept for the PointerStateListener contract; this class only stores the values passed to
        // the setters below and returns them.
        return  latestDownPointerId;
    }

    @Override
    public int getValidPointerNumberOnScreen()
    {
        return validPointerNumber;
    }

    /**
     * @param canvas 画板
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = BarMetrics.height;
        // The shorter screen side is used as the width, so the bar spans the portrait width even
        // in landscape.
        final int displayWidth = Math.min(ScreenMetrics.width, ScreenMetrics.height);

        if (keyboardLoader != null) {
            // The English keyboard is loaded lazily on the first draw, unless setKeyboard has
            // already chosen one.
            if (keyboard == null) {
                keyboard = keyboardLoader.getKeyboard(InputType.ENGLISH);
            }
            // Example: topOffset 60 and bar height 50 give keyboardTop 160. That yields a white
            // strip from 0 to 110, the bar from 110 to 160 and the keys below 160.
            this.keyboardTop = KeyboardMetrics.topOffset + 100;
            // DST_OVER paints the colour only behind what is already on the canvas, filling
            // transparent areas without covering anything.
            canvas.drawColor(backgroundColor, PorterDuff.Mode.DST_OVER);

            // draw top bar
            paint = new Paint();

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, displayWidth, this.keyboardTop - h, paint);
            barRect.top = this.keyboardTop - h;
            barRect.left = 0;
            barRect.right = displayWidth;
            barRect.bottom = this.keyboardTop;
            Rect imageRect = new Rect();
            imageRect.set(BarIconMetrics.left, this.keyboardTop - h,
                    BarIconMetrics.left + BarIconMetrics.width, BarIconMetrics.height + this.keyboardTop
                    - h);
            drawBars(canvas, barRect, imageRect);
            KeyName[] keys = keyboard.getLayout().getKeyNames();
            // The pin is drawn before the keys, so the keys, including the pinned one, paint over
            // it where they overlap.
            drawPinKey(canvas, keys[1], this.keyboardTop);
            for (KeyName pressedKey : keys) {
                drawKey(canvas, pressedKey, this.keyboardTop);
            }
        }
    }

    /**
     * @param widthMeasureSpec 宽
     * @param heightMeasureSpec 高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.makeMeasureSpec(PanelMetrics.height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, KeyboardMetrics.topOffset + 100 + heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to TouchDispatcher with this view as the listener; its return value
        // decides whether the event counts as handled.
        return TouchDispatcher.dispatch(this, event);
    }

    public void setBGColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    /**
     * @param type 设置当前的keyboard的type
     */
    public void setKeyboard(InputType type) {
        // Needs setKeyboardAndPopup first, because keyboardLoader is read here. No redraw is
        // requested, so the new keyboard appears on the next draw.
        keyboard = keyboardLoader.getKeyboard(type);
    }

    @Override
    public void setLatestDownPointerId(int latestDownPointerId)
    {
        this.latestDownPointerId = latestDownPointerId;
    }

    @Override
    public void setValidPointerNumberOnScreen(int num)
    {
        this.validPointerNumber = num;
    }


}
