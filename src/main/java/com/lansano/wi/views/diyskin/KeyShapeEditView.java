/*
 * Full-screen editor that shows one key enlarged and lets the user change a working copy of its
 * style by touch. bind copies the given style and multiplies its size values by five; onDraw then
 * lays out and paints the key, two drag arrows, back and confirm buttons, five colour swatches,
 * two shape-step buttons and three sliders, storing each control's rect in a field. onTouchEvent
 * hit-tests a press against those stored rects to choose touchTarget, feeds moves to handleDrag to
 * change shadow offset, shadow radius and line widths, and on release runs handleMenuAction for
 * buttons and swatches. Colour and confirm choices go through dialog listeners that are handed
 * this view, and getResult returns a copy of the edited style once resultMode is 1 or 2.
 */
package com.lansano.wi.views.diyskin;

import static com.lansano.wi.settings.PaddingPrefs.keyTextSize;
import static com.lansano.wi.settings.ScreenMetrics.scaleX;
import static com.lansano.wi.settings.ScreenMetrics.screenHeight;
import static com.lansano.wi.settings.ScreenMetrics.screenWidth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.draw.painter.SettingsManager;
import com.lansano.wi.draw.painter.TextPainter;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.draw.style.KeyShape;
import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.settings.ColorConstants;
import com.lansano.wi.settings.ScreenMetrics;

import java.lang.reflect.Field;

import cn.ui.widget.colorpicker.ColorPickerDialog;

/**
 * Every control rect is recomputed from screenWidth and screenHeight in each onDraw, and touches
 * are tested against the rects from the most recent draw, so a layout change here moves the hit
 * areas with it.
 */
public class KeyShapeEditView extends View {
    /**
     * Working copy made by bind; all edits land here, and only getResult hands out a copy of it.
     */
    KeyStyle keyStyle;
    /**
     * Enlargement factor for keys whose index is below SHIFT's and for the default label size;
     * scaleSmall is used for the other non-space keys.
     */
    private int scaleLarge = 5;
    private int scaleSmall = 3;
    /**
     * Target ids: 0 none, 1 back, 2 confirm, 3 horizontal shadow handle, 4 vertical shadow handle,
     * 5 to 9 colour swatches, 10 and 11 shape steps, 12 shadow radius slider, 13 inlineWidth
     * slider, 14 outlineWidth slider. The draw helpers paint the matching control green while it
     * is held.
     */
    private int touchTarget = 0;
    /**
     * Stays null until bind is called, and onDraw paints nothing while it is null.
     */
    private Key key;
    private Rect keyRect; // 用于绘制，也决定触摸区域
    private int touchDownX; // 拖动、按下时的坐标
    private int touchDownY;
    // 0无选择，1或2返回结果
    int resultMode;
    /**
     * Given by setContainer; the back button dismisses it, so it must be set before back can be
     * tapped.
     */
    PopupWindow popupWindow;
    /**
     * The label is picked by keyStyle.shape.ordinal(), so this array must hold one name per
     * KeyShape constant, in declaration order.
     */
    private String[] shapeNames = new String[]{"矩形", "圆矩形", "六边形", "八边形", "圆形"};
    /**
     * These rects start empty and are filled by onDraw; an empty RectF contains no point, so
     * nothing matches them before the first draw.
     */
    private final RectF backRect;
    private final RectF outlineColorRect;
    private final RectF innerColorRect;
    private final RectF textColorRect;
    private final RectF keyColorRect;
    private final RectF shadowColorRect;
    private final RectF confirmRect;
    private final RectF nextShapeRect;
    private final RectF previousShapeRect;
    private final RectF radiusSliderRect;
    private final RectF outlineWidthSliderRect;
    private final RectF inlineWidthSliderRect;
    Paint paint;
    /**
     * Pushes the back and confirm buttons below the status bar; read once in the constructor.
     */
    private final int statusBarHeight;

    public KeyShapeEditView(Context context) {
        super(context);
        // The arrows and key use Paint shadow layers on paths and shapes, which
        // hardware-accelerated canvases do not render on many Android versions, so this view draws
        // in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        keyStyle = new KeyStyle();
        paint = new Paint();
        paint.setAntiAlias(true);
        backRect = new RectF();
        outlineColorRect = new RectF();
        innerColorRect = new RectF();
        textColorRect = new RectF();
        keyColorRect = new RectF();
        shadowColorRect = new RectF();
        confirmRect = new RectF();
        nextShapeRect = new RectF();
        previousShapeRect = new RectF();
        radiusSliderRect = new RectF();
        outlineWidthSliderRect = new RectF();
        inlineWidthSliderRect = new RectF();
        statusBarHeight = getStatusBarHeight();
    }


    /**
     * Runs on ACTION_UP for whatever target the press picked, even if the finger was lifted
     * elsewhere; drag targets 3, 4 and 12 to 14 fall through to default and do nothing here.
     */
    private void handleMenuAction() {
        // 处理菜单，包括颜色设置和形状
        final ColorPickerDialog colorDialog =
                new ColorPickerDialog((Activity) getContext());
        switch (touchTarget) {
            case 1: // back
                // resultMode is cleared so getResult returns null after backing out, even if an
                // earlier confirm had set it.
                if (popupWindow.isShowing()) {
                    resultMode = 0;
                    popupWindow.dismiss();
                }
                break;
            case 2:
                // The two choices are "apply to all keys" and "apply to the current key only";
                // ItemSelectListener receives this view to act on the pick.
                String[] items = new String[]{"应用于全体按键", "仅应用当前按键"};
                new MaterialDialog.Builder(
                        getContext())
                        .items(items)
                        .itemsCallback(new ItemSelectListener(this))
                        .build()
                        .show();
                break;
            case 5:
                //外线色
                colorDialog.setColor(keyStyle.outlineColor.value);
                colorDialog.setOnColorPickedListener(new KeyOutlineColorListener(this));
                colorDialog.show();
                break;
            case 6:
                //内线色
                colorDialog.setColor(keyStyle.inlineColor.value);
                colorDialog.setOnColorPickedListener(new KeyInlineColorListener(this));
                colorDialog.show();
                break;
            case 7:
                // 按键色
                colorDialog.setColor(keyStyle.shapeColor.value);
                colorDialog.setOnColorPickedListener(new KeyShapeColorListener(this));
                colorDialog.show();
                break;
            case 8:
                // 文本色
                colorDialog.setColor(keyStyle.textColor.value);
                colorDialog.setOnColorPickedListener(new KeyTextColorListener(this));
                colorDialog.show();
                break;
            case 9:
                //阴影色
                colorDialog.setColor(keyStyle.shadow.color.value);
                colorDialog.setOnColorPickedListener(new KeyShadowColorListener(this));
                colorDialog.show();
                break;
            case 10:
                // Enum.compareTo returns the ordinal difference here, so this picks the constant
                // whose ordinal is one higher; on the last constant nothing matches and the shape
                // stays put.
                for (KeyShape s : KeyShape.values()) {
                    if (s.compareTo(keyStyle.shape) == 1) {
                        keyStyle.shape = s;
                        break;
                    }
                }
                refresh();
                break;
            case 11:
                // Mirror of case 10: picks the constant one ordinal lower, and leaves the first
                // constant unchanged.
                for (KeyShape s : KeyShape.values()) {
                    if (s.compareTo(keyStyle.shape) == -1) {
                        keyStyle.shape = s;
                        break;
                    }
                }
                refresh();
                break;
            default:

                break;
        }
    }

    /**
     * Tests in a fixed priority order and keeps the first hit; reads keyRect, which only drawKey
     * sets, so it relies on a draw having happened with a key bound.
     */
    private final void detectTouchTarget(float x, float y) {
        if (backRect.contains(x, y)) {
            touchTarget = 1;
        } else if (confirmRect.contains(x, y)) {
            touchTarget = 2;
        } else if (Math.abs(y - keyRect.bottom) < ScreenMetrics.shorterSide / 30 * 2
                && Math.abs(x - keyRect.centerX()) < ScreenMetrics.shorterSide / 30 * 2) {
            touchTarget = 4;
        } else if (Math.abs(y - keyRect.centerY()) < ScreenMetrics.shorterSide / 30 * 2
                && Math.abs(x - keyRect.right) < ScreenMetrics.shorterSide / 30 * 2) {
            touchTarget = 3;
        } else if (outlineColorRect.contains(x, y)) {
            touchTarget = 5;
        } else if (innerColorRect.contains(x, y)) {
            touchTarget = 6;
        } else if (keyColorRect.contains(x, y)) {
            touchTarget = 7;
        } else if (textColorRect.contains(x, y)) {
            touchTarget = 8;
        } else if (shadowColorRect.contains(x, y)) {
            touchTarget = 9;
        } else if (nextShapeRect.contains(x, y)) {
            touchTarget = 10;
        } else if (previousShapeRect.contains(x, y)) {
            touchTarget = 11;
        } else if (radiusSliderRect.contains(x, y)) {
            touchTarget = 12;
        } else if (inlineWidthSliderRect.contains(x, y)) {
            touchTarget = 13;
        } else if (outlineWidthSliderRect.contains(x, y)) {
            // A press on nothing leaves touchTarget as it was, which is 0 after any finished or
            // cancelled gesture.
            touchTarget = 14;
        }
    }

    /**
     * Draws a double-headed vertical arrow centred on (x0, y0), reaching radius*2 up and down and
     * radius to each side, with a white dot of half the radius in the middle; the path is reset so
     * the caller can reuse it.
     */
    private final void drawVerticalArrowButton(float x0, float y0, float radius, int targetId, Canvas c, Paint mPaint, Path mPath) {

        // The shadow is cleared again after the path is drawn, so the white dot is painted without
        // it.
        mPaint.setShadowLayer(ColorConstants.shadowSize << 1, 0, ColorConstants.shadowSize << 1, Color.argb(255, 30, 33, 37));

        // While held, the arrow is drawn at touchDownY instead of the key's bottom edge, so it
        // tracks the last accepted drag step rather than the raw finger.
        if (touchTarget == targetId) {

            mPath.moveTo(radius / 2 + x0, touchDownY);
            mPath.rLineTo(0, radius);
            mPath.rLineTo(radius / 2, 0);
            mPath.rLineTo(-radius, radius);
            mPath.rLineTo(-radius, -radius);
            mPath.rLineTo(radius / 2, 0);
            mPath.rLineTo(0, -2 * radius);
            mPath.rLineTo(-radius / 2, 0);
            mPath.rLineTo(radius, -radius);
            mPath.rLineTo(radius, radius);
            mPath.rLineTo(-radius / 2, 0);
            mPath.rLineTo(0, radius);
            mPath.close();
            mPaint.setColor(Color.GREEN);
            c.drawPath(mPath, mPaint);
            mPaint.clearShadowLayer();
            mPath.reset();
            mPaint.setColor(Color.WHITE);
            c.drawCircle(x0, touchDownY, radius / 2, mPaint);
        } else {
            mPath.moveTo(radius / 2 + x0, y0);
            mPath.rLineTo(0, radius);
            mPath.rLineTo(radius / 2, 0);
            mPath.rLineTo(-radius, radius);
            mPath.rLineTo(-radius, -radius);
            mPath.rLineTo(radius / 2, 0);
            mPath.rLineTo(0, -2 * radius);
            mPath.rLineTo(-radius / 2, 0);
            mPath.rLineTo(radius, -radius);
            mPath.rLineTo(radius, radius);
            mPath.rLineTo(-radius / 2, 0);
            mPath.rLineTo(0, radius);
            mPath.close();
            mPaint.setColor(Color.BLACK);
            c.drawPath(mPath, mPaint);
            mPaint.clearShadowLayer();
            mPath.reset();
            mPaint.setColor(Color.WHITE);
            c.drawCircle(x0, y0, radius / 2, mPaint);
        }
    }

    /**
     * Centres a scaled copy of the key's draw region on the screen, stores it in keyRect for
     * hit-testing and the arrow positions, and paints the shape and then the label with keyStyle.
     */
    private void drawKey(Canvas c) {
        int keyHeight = key.getKeyLayout().getKeyDrawRegion().height();
        int keyWidth = key.getKeyLayout().getKeyDrawRegion().width();
        SizeTag sizeTag = key.getKeyName().getSizeTag();
        if (key.getKeyName().getIndex() < QKEnglishKeyName.SHIFT.getIndex()) {
            // Example: a 100 by 150 key on a 1080 by 1920 screen gives 290, 585, 790, 1335, a 500
            // by 750 rect.
            int l = screenWidth / 2 - keyWidth * scaleLarge / 2;
            int t = screenHeight / 2 - keyHeight * scaleLarge / 2;
            int r = screenWidth / 2 + keyWidth * scaleLarge / 2;
            int b = screenHeight / 2 + keyHeight * scaleLarge / 2;
            keyRect = new Rect(l, t, r, b);
            // Padding uses the same factor as the rect, so the enlarged key keeps its proportions.
            SettingsManager.getInstance().setDrawShadow(true).setPaddingX(sizeTag.getPaddingX() * scaleLarge).setPaddingY(sizeTag.getPaddingY() * scaleLarge).draw(c, keyRect, keyStyle);
        } else if (key.getKeyName().getIndex() == QKEnglishKeyName.SPACE.getIndex()) {
            // The space bar is only doubled, since it is already wide.
            int l = screenWidth / 2 - keyWidth;
            int t = screenHeight / 2 - keyHeight;
            int r = screenWidth / 2 + keyWidth;
            int b = screenHeight / 2 + keyHeight;
            keyRect = new Rect(l, t, r, b);
            SettingsManager.getInstance().setDrawShadow(true).setPaddingX(sizeTag.getPaddingX() * 2).setPaddingY(sizeTag.getPaddingY() * 2).draw(c, keyRect, keyStyle);
        }else {
            int l = screenWidth / 2 - keyWidth * scaleSmall / 2;
            int t = screenHeight / 2 - keyHeight * scaleSmall / 2;
            int r = screenWidth / 2 + keyWidth * scaleSmall / 2;
            int b = screenHeight / 2 + keyHeight * scaleSmall / 2;
            keyRect = new Rect(l, t, r, b);
            SettingsManager.getInstance().setDrawShadow(true).setPaddingX(sizeTag.getPaddingX() * scaleSmall).setPaddingY(sizeTag.getPaddingY() * scaleSmall).draw(c, keyRect, keyStyle);
        }

        // Special keys get an icon or a fixed word at the small text size; the width passed to
        // setMaxWidth is 90% of the rect minus twice the padding.
        if (key.getKeyName().getIndex() == QKEnglishKeyName.SHIFT.getIndex()) {
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * scaleSmall).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, Icon.UNLOCKED_SHIFT_ARROW, keyStyle.textColor.value, null);
        } else if (key.getKeyName().getIndex() == QKEnglishKeyName.BACK.getIndex()) {
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * scaleSmall).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, Icon.DEL_ARROW, keyStyle.textColor.value, null);
        } else if (key.getKeyName().getIndex() == QKEnglishKeyName.SWITCH_LANGUAGE.getIndex()) {
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * scaleSmall).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, Icon.EARTH_ICON, keyStyle.textColor.value, null);
        } else if (key.getKeyName().getIndex() == QKEnglishKeyName.SWITCH_NUMBER.getIndex()) {
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * scaleSmall).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, "123", keyStyle.textColor.value, null);
        } else if (key.getKeyName().getIndex() == QKEnglishKeyName.ENTER.getIndex()) {
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * scaleSmall).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, "换行", keyStyle.textColor.value, null);
        } else if (key.getKeyName().getIndex() == QKEnglishKeyName.SMILE.getIndex()) {
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * scaleSmall).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, "^_^'", keyStyle.textColor.value, null);
        } else if (key.getKeyName().getIndex() == QKEnglishKeyName.SPACE.getIndex()) {
            // Text size uses the same factor of 2 as the space bar's rect.
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * 2).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, "SPACE", keyStyle.textColor.value, null);
        } else {
            // Any other key shows its own name at the large text size, including keys drawn with
            // scaleSmall.
            TextPainter.getInstance().setTextSize(keyTextSize * 3 / 4 * scaleLarge).setMaxWidth((keyRect.width() - sizeTag.getPaddingX() * 2) * 9 / 10).draw(c, keyRect, key.getKeyName().getStringName(), keyStyle.textColor.value, null);
        }
    }

    /**
     * Corner radii of half the width and height make a pill, or a circle for the square swatches
     * and knobs.
     */
    private void fillRoundRect(Canvas c, RectF r, Paint mPaint, int color) {
        mPaint.setColor(color);
        c.drawRoundRect(r, r.width() / 2, r.height() / 2, mPaint);
    }

    /**
     * Draws text in whatever text size paint holds at the time, and drawFittedText may shrink it.
     */
    private void drawLabeledButton(Canvas c, RectF r, String s, Paint mPaint) {
        mPaint.setColor(Color.CYAN);
        c.drawRoundRect(r, ColorConstants.cornerRadius, ColorConstants.cornerRadius, mPaint);
        drawFittedText(c, s, r, mPaint);
    }

    /**
     * Shrinks the paint's text size when the text is wider than 90% of r, and leaves it shrunk for
     * later calls until the caller sets a size again.
     */
    private void drawFittedText(Canvas c, String s, RectF r, Paint mPaint) {
        mPaint.setColor(Color.BLACK);
        float width = mPaint.measureText(s);
        if (width > r.width() * .9f) {
            // Example: r 100 wide and text measuring 150 at size 30 gives 100*30*0.9/150 = 18, so
            // the text now measures about 90.
            mPaint.setTextSize(r.width() * mPaint.getTextSize() * .9f / width);
            width = mPaint.measureText(s);
        }
        // Half of (textSize minus descent) below the centre puts the baseline so the glyphs sit
        // roughly centred vertically.
        c.drawText(s, r.centerX() - width / 2, r.centerY() + (mPaint.getTextSize() - mPaint.descent()) / 2, mPaint);
    }

    /**
     * Draws a left-pointing triangle filling the left half of r, green while its target is held;
     * the path is reset afterwards for reuse.
     */
    private void drawLeftTriangleButton(RectF r, int targetId, Canvas c, Paint mPaint, Path mPath) {
        mPath.moveTo(r.centerX(), r.top);
        mPath.rLineTo(0, r.height());
        mPath.rLineTo(-r.width() / 2, -r.height() / 2);
        mPath.rLineTo(r.width() / 2, -r.height() / 2);
        mPath.close();
        mPaint.setShadowLayer(ColorConstants.shadowSize << 1, 0, ColorConstants.shadowSize << 1, Color.argb(255, 30, 33, 37));
        if (touchTarget == targetId) {
            mPaint.setColor(Color.GREEN);
        } else {
            mPaint.setColor(Color.BLACK);
        }
        c.drawPath(mPath, mPaint);
        mPaint.clearShadowLayer();
        mPath.reset();
    }

    /**
     * Only schedules a redraw; rects and keyRect are updated in the next onDraw.
     */
    final void refresh() {
        invalidate();
    }

    /**
     * Maps a finger position to a style value for the current drag target; the values are in the
     * five-times units set up by bind.
     */
    private void handleDrag(float x, float y) {
        // 处理按钮拖动
        float dx, dy;
        int dpx, dpy;
        boolean dxBigEnough, dyBigEnough;

        switch (touchTarget) {
            case 3:
                // Steps of 20 px or less are ignored and touchDownX is not moved, so small moves
                // add up until they pass the threshold. Example: depth.dx 50, touchDownX 400 and x
                // 430 give dx 30 and dpx 80, which is stored and makes 430 the new reference.
                dx = x - touchDownX;
                dpx = (int) (keyStyle.shadow.depth.dx + dx);
                dxBigEnough = Math.abs(dx) > 5 * 4;
                // Offsets must stay strictly between -300 and 300; a step that would leave that
                // range is dropped whole.
                if (Math.abs(dpx) < 100 * 3 && dxBigEnough) {
                    keyStyle.shadow.depth.dx = dpx;
                    // Moving the reference to the finger also moves the held arrow, since
                    // drawHorizontalArrowButton draws it at touchDownX.
                    touchDownX = (int) x;
                    refresh();
                }
                break;
            case 4:
                // Same stepping and limits as case 3, on the vertical offset and touchDownY.
                dy = y - touchDownY;
                dpy = (int) (keyStyle.shadow.depth.dy + dy);
                dyBigEnough = Math.abs(dy) > 5 * 4;
                if (Math.abs(dpy) < 100 * 3 && dyBigEnough) {
                    keyStyle.shadow.depth.dy = dpy;
                    touchDownY = (int) y;
                    refresh();
                }
                break;
            case 12:
                // screenWidth is integral, so this is integer division and radius runs 0 to 90
                // along the track from W/4 to 3W/4. With W 1080 the unit is 6, so x 570 gives (570
                // - 270) / 6 = 50.
                float radiusUnit = screenWidth / 180;
                // The bounds accept -1 to 91 exclusive, so a point just left of the track start
                // truncates to 0 and one just past the end to 90; farther out the value is left as
                // it was.
                if ((x - screenWidth / 4) / radiusUnit < 91 && (x - screenWidth / 4) / radiusUnit > -1) {
                    keyStyle.shadow.depth.radius = (int) ((x - screenWidth / 4) / radiusUnit);
                }
                refresh();
                break;
            case 13:
                // inlineWidthSliderRect drives inlineWidth over 0..50, measured from H/3, where
                // onDraw puts the knob for 0. With H=1920, inlineWidthUnit is 12, so y=700 gives 5.
                float inlineWidthUnit = screenHeight / 150;
                if ((y - screenHeight / 3) / inlineWidthUnit < 51 && (y - screenHeight / 3) / inlineWidthUnit > -1) {
                    keyStyle.inlineWidth = (int) ((y - screenHeight / 3) / inlineWidthUnit);
                }
                refresh();
                break;
            case 14:
                // This is the same mapping as case 13, applied to outlineWidth through
                // outlineWidthSliderRect on the left track.
                float outlineWidthUnit = screenHeight / 150;
                if ((y - screenHeight / 3) / outlineWidthUnit < 51 && (y - screenHeight / 3) / outlineWidthUnit > -1) {
                    keyStyle.outlineWidth = (int) ((y - screenHeight / 3) / outlineWidthUnit);
                }
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Horizontal twin of drawVerticalArrowButton: a double-headed arrow centred on (x0, y0),
     * reaching radius*2 left and right and radius up and down, with a white dot in the middle.
     */
    private final void drawHorizontalArrowButton(float x0, float y0, float radius, int targetId, Canvas c, Paint mPaint, Path mPath) {
        if (touchTarget == targetId) {

            // While held, the arrow follows touchDownX instead of the key's right edge.
            mPath.moveTo(touchDownX + radius, y0 - radius / 2);
            mPath.rLineTo(0, -radius / 2);
            mPath.rLineTo(radius, radius);
            mPath.rLineTo(-radius, radius);
            mPath.rLineTo(0, -radius / 2);
            mPath.rLineTo(-2 * radius, 0);
            mPath.rLineTo(0, radius / 2);
            mPath.rLineTo(-radius, -radius);
            mPath.rLineTo(radius, -radius);
            mPath.rLineTo(0, radius / 2);
            mPath.rLineTo(2 * radius, 0);
            mPath.close();
            mPaint.setShadowLayer(ColorConstants.shadowSize << 1, 0, ColorConstants.shadowSize << 1, Color.argb(255, 30, 33, 37));
            mPaint.setColor(Color.GREEN);
            c.drawPath(mPath, mPaint);
            mPaint.clearShadowLayer();
            mPath.reset();
            mPaint.setColor(Color.WHITE);
            c.drawCircle(touchDownX, y0, radius / 2, mPaint);
        } else {
            mPath.moveTo(x0 + radius, y0 - radius / 2);
            mPath.rLineTo(0, -radius / 2);
            mPath.rLineTo(radius, radius);
            mPath.rLineTo(-radius, radius);
            mPath.rLineTo(0, -radius / 2);
            mPath.rLineTo(-2 * radius, 0);
            mPath.rLineTo(0, radius / 2);
            mPath.rLineTo(-radius, -radius);
            mPath.rLineTo(radius, -radius);
            mPath.rLineTo(0, radius / 2);
            mPath.rLineTo(2 * radius, 0);
            mPath.close();
            mPaint.setShadowLayer(ColorConstants.shadowSize << 1, 0, ColorConstants.shadowSize << 1, Color.argb(255, 30, 33, 37));
            mPaint.setColor(Color.BLACK);
            c.drawPath(mPath, mPaint);
            mPaint.clearShadowLayer();
            mPath.reset();
            mPaint.setColor(Color.WHITE);
            c.drawCircle(x0, y0, radius / 2, mPaint);
        }
    }

    /**
     * This is the mirror of drawLeftTriangleButton: the triangle sits in the right half of r and
     * points right.
     */
    private void drawRightTriangleButton(RectF r, int targetId, Canvas c, Paint p, Path mPath) {
        mPath.moveTo(r.centerX(), r.top);
        mPath.rLineTo(0, r.height());
        mPath.rLineTo(r.width() / 2, -r.height() / 2);
        mPath.rLineTo(-r.width() / 2, -r.height() / 2);
        mPath.close();
        p.setShadowLayer(ColorConstants.shadowSize << 1, 0, ColorConstants.shadowSize << 1, Color.argb(255, 30, 33, 37));
        if (touchTarget == targetId) {
            p.setColor(Color.GREEN);
        } else {
            p.setColor(Color.BLACK);
        }
        c.drawPath(mPath, p);
        p.clearShadowLayer();
        mPath.reset();
    }

    /**
     * Looks up the platform status bar dimension id by reflection and converts it to pixels; any
     * exception along the way leaves the value at 75.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 75;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Must be called before the view is shown; it sets the key that onDraw needs and replaces the
     * working style.
     */
    public void bind(Key key, KeyStyle style) {
        this.key = key;
        // An earlier confirm must not give a result for this edit.
        resultMode = 0;

        // 复制样式，并将尺寸类参数放大5倍用于编辑
        this.keyStyle = style.copy();
        // Sliders and drag limits work on these scaled values: an inlineWidth of 4 becomes 20,
        // which puts the knob at 640 + 20*12 = 880 on a 1920-high screen.
        this.keyStyle.inlineWidth = style.inlineWidth * 5;
        this.keyStyle.outlineWidth = style.outlineWidth * 5;
        this.keyStyle.shadow.depth.dy = style.shadow.depth.dy * 5;
        this.keyStyle.shadow.depth.dx = style.shadow.depth.dx * 5;
        this.keyStyle.shadow.depth.radius = style.shadow.depth.radius * 5;
    }

    /**
     * resultMode 1 returns a style with perKey false, 2 returns one with it true, and 0 or
     * anything else returns null.
     */
    public KeyStyle getResult() {
        switch (resultMode) {
            case 1: {
                // perKey is written to the working style before copying, so it also stays set on
                // keyStyle.
                keyStyle.perKey = false;
                return keyStyle.copy();
            }
            case 2: {
                keyStyle.perKey = true;
                return keyStyle.copy();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (key != null) {
            // Swatch and knob sizes come from offset, at least 1 px: knobs are 2*offset square,
            // swatches 4*offset.
            int minSide = Math.min(screenWidth, screenHeight);
            float offset = Math.max(1, 15 * scaleX);
            // Fills the whole canvas with a mostly opaque colour under the controls.
            c.drawColor(0xDDE0F233);
            paint.setTextSize(minSide / 20);
            // One path is shared by all the arrow and triangle helpers; each resets it after
            // drawing.
            Path mPath = new Path();
            // 绘制按键
            drawKey(c);
            // 绘制拖动钮
            drawHorizontalArrowButton(keyRect.right, keyRect.centerY(), ScreenMetrics.shorterSide / 30, 3, c, paint, mPath);
            drawVerticalArrowButton(keyRect.centerX(), keyRect.bottom, ScreenMetrics.shorterSide / 30, 4, c, paint, mPath);
            // 绘制控件
            backRect.left = 10;
            backRect.right = 10 + minSide / 5;
            backRect.top = 10 + statusBarHeight;
            backRect.bottom = 10 + minSide / 10 + statusBarHeight;
            drawLabeledButton(c, backRect, "返回", paint);
            confirmRect.left = screenWidth - 10 - minSide / 5;
            confirmRect.right = screenWidth - 10;
            confirmRect.top = 10 + statusBarHeight;
            confirmRect.bottom = 10 + minSide / 10 + statusBarHeight;
            drawLabeledButton(c, confirmRect, "确定", paint);
            // 外线色、内线色、键色、文本色、阴影色
            outlineColorRect.left = screenWidth / 6 - offset * 2;
            outlineColorRect.right = screenWidth / 6 + offset * 2;
            outlineColorRect.top = screenHeight / 6 - offset * 2;
            outlineColorRect.bottom = screenHeight / 6 + offset * 2;
            fillRoundRect(c, outlineColorRect, paint, keyStyle.outlineColor.value);
            innerColorRect.left = screenWidth * 2 / 6 - offset * 2;
            innerColorRect.right = screenWidth * 2 / 6 + offset * 2;
            innerColorRect.top = screenHeight / 6 - offset * 2;
            innerColorRect.bottom = screenHeight / 6 + offset * 2;
            fillRoundRect(c, innerColorRect, paint, keyStyle.inlineColor.value);
            keyColorRect.left = screenWidth * 3 / 6 - offset * 2;
            keyColorRect.right = screenWidth * 3 / 6 + offset * 2;
            keyColorRect.top = screenHeight / 6 - offset * 2;
            keyColorRect.bottom = screenHeight / 6 + offset * 2;
            fillRoundRect(c, keyColorRect, paint, keyStyle.shapeColor.value);
            textColorRect.left = screenWidth * 4 / 6 - offset * 2;
            textColorRect.right = screenWidth * 4 / 6 + offset * 2;
            textColorRect.top = screenHeight / 6 - offset * 2;
            textColorRect.bottom = screenHeight / 6 + offset * 2;
            fillRoundRect(c, textColorRect, paint, keyStyle.textColor.value);
            shadowColorRect.left = screenWidth * 5 / 6 - offset * 2;
            shadowColorRect.right = screenWidth * 5 / 6 + offset * 2;
            shadowColorRect.top = screenHeight / 6 - offset * 2;
            shadowColorRect.bottom = screenHeight / 6 + offset * 2;
            fillRoundRect(c, shadowColorRect, paint, keyStyle.shadow.color.value);
            // The button at 4W/6 is previousShapeRect and the one at 2W/6 is nextShapeRect; the
            // latter uses a fixed 30 px half-size instead of offset.
            previousShapeRect.left = screenWidth * 4 / 6 - offset * 2;
            previousShapeRect.right = screenWidth * 4 / 6 + offset * 2;
            previousShapeRect.top = screenHeight * 5 / 6 - offset * 2;
            previousShapeRect.bottom = screenHeight * 5 / 6 + offset * 2;
            drawRightTriangleButton(previousShapeRect, 11, c, paint, mPath);
            nextShapeRect.left = screenWidth * 2 / 6 - 30;
            nextShapeRect.right = screenWidth * 2 / 6 + 30;
            nextShapeRect.top = screenHeight * 5 / 6 - 30;
            nextShapeRect.bottom = screenHeight * 5 / 6 + 30;
            drawLeftTriangleButton(nextShapeRect, 10, c, paint, mPath);

            // Labels go in a strip of height minSide/15 under each swatch; drawFittedText can
            // shrink the shared text size, and a shrunk size carries on to the labels drawn after
            // it.
            RectF tmpRect = new RectF();
            tmpRect.top = outlineColorRect.bottom + 10;
            tmpRect.bottom = outlineColorRect.bottom + 10 + minSide / 15;
            tmpRect.left = outlineColorRect.left;
            tmpRect.right = outlineColorRect.right;
            paint.setTextSize(minSide / 40);
            drawFittedText(c, "外线色", tmpRect, paint);
            tmpRect.left = innerColorRect.left;
            tmpRect.right = innerColorRect.right;
            drawFittedText(c, "内线色", tmpRect, paint);
            tmpRect.left = shadowColorRect.left;
            tmpRect.right = shadowColorRect.right;
            drawFittedText(c, "阴影色", tmpRect, paint);
            tmpRect.left = textColorRect.left;
            tmpRect.right = textColorRect.right;
            drawFittedText(c, "文本色", tmpRect, paint);
            tmpRect.left = keyColorRect.left;
            tmpRect.right = keyColorRect.right;
            drawFittedText(c, "按键色", tmpRect, paint);
            paint.setColor(Color.BLACK);
            // 三条滑杆轨道
            c.drawLine(screenWidth * 1 / 4, screenHeight * 2 / 7, screenWidth * 3 / 4, screenHeight * 2 / 7, paint);
            c.drawLine(screenWidth * 1 / 8, screenHeight * 1 / 3, screenWidth * 1 / 8, screenHeight * 2 / 3, paint);
            c.drawLine(screenWidth * 7 / 8, screenHeight * 1 / 3, screenWidth * 7 / 8, screenHeight * 2 / 3, paint);
            //和x轴平行的滑杆
            radiusSliderRect.left = screenWidth / 4 + keyStyle.shadow.depth.radius * (screenWidth / 180) - offset;
            radiusSliderRect.right = screenWidth / 4 + keyStyle.shadow.depth.radius * (screenWidth / 180) + offset;
            radiusSliderRect.top = screenHeight * 2 / 7 - offset;
            radiusSliderRect.bottom = screenHeight * 2 / 7 + offset;
            fillRoundRect(c, radiusSliderRect, paint, keyStyle.shadow.color.value);
            //左侧竖线
            outlineWidthSliderRect.left = screenWidth * 1 / 8 - offset;
            outlineWidthSliderRect.right = screenWidth * 1 / 8 + offset;
            outlineWidthSliderRect.top = screenHeight * 1 / 3 + keyStyle.outlineWidth * (screenHeight / 150) - offset;
            outlineWidthSliderRect.bottom = screenHeight * 1 / 3 + keyStyle.outlineWidth * (screenHeight / 150) + offset;
            fillRoundRect(c, outlineWidthSliderRect, paint, keyStyle.outlineColor.value);
            //右侧竖线
            inlineWidthSliderRect.left = screenWidth * 7 / 8 - offset;
            inlineWidthSliderRect.right = screenWidth * 7 / 8 + offset;
            inlineWidthSliderRect.top = screenHeight * 1 / 3 + keyStyle.inlineWidth * (screenHeight / 150) - offset;
            inlineWidthSliderRect.bottom = screenHeight * 1 / 3 + keyStyle.inlineWidth * (screenHeight / 150) + offset;
            fillRoundRect(c, inlineWidthSliderRect, paint, keyStyle.inlineColor.value);
            // The shape name spans from the centre of the left button to 30 px past the right
            // button's left edge.
            tmpRect.top = previousShapeRect.top;
            tmpRect.bottom = previousShapeRect.bottom;
            tmpRect.left = nextShapeRect.right - 30;
            tmpRect.right = previousShapeRect.left + 30;
            paint.setTextSize(minSide / 25);
            drawFittedText(c, shapeNames[keyStyle.shape.ordinal()], tmpRect, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The target is chosen once per press and stays fixed until release or cancel.
                detectTouchTarget(x, y);
                touchDownX = (int) x;
                touchDownY = (int) y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Called on every move, but each case applies its own threshold or range check.
                handleDrag(x, y);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // One last drag step applies the release position before button actions run.
                handleDrag(x, y);
                handleMenuAction();
                // Clearing the target drops the green highlight on the redraw that follows.
                touchTarget = 0;
                refresh();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel clears the target without running any button action or redrawing.
                touchTarget = 0;
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * The popup passed here is what the back button dismisses.
     */
    public void setContainer(PopupWindow popup) {
        popupWindow = popup;
    }

}
