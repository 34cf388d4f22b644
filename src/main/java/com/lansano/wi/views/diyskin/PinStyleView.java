/*
 * Full-screen editor that previews one key at three times its size and lets the user change its
 * pin shape, its shape, text and shadow colors, and its shadow depth. The caller binds a key and
 * style, hands over the hosting popup with setContainer, and reads getResult after the popup
 * closes. Each onDraw recomputes the hit rectangles that selectAt tests on touch-down. Touch-up
 * runs the action for the touched area, which opens a color picker, steps the shape or closes the
 * popup. Color pickers report back through the three listener classes, which write into the shared
 * style field and call refresh.
 */
package com.lansano.wi.views.diyskin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

import cn.ui.widget.colorpicker.ColorPickerDialog;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.draw.TextAlign;
import com.lansano.wi.draw.painter.PinPainter;
import com.lansano.wi.draw.painter.TextPainter;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.settings.ColorConstants;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.draw.style.PinShape;
import com.lansano.wi.draw.style.PinStyle;

public class PinStyleView extends View {
    /**
     * Magnification for the key and pin preview; bind also multiplies the stored shadow depth by
     * it.
     */
    private int scale = 3;
    private int buttonHalfSize = ScreenMetrics.shorterSide / 22;
    private PopupWindow popupWindow;
    /**
     * Id of the control hit on touch-down: 1 back, 2 confirm, 3 key color, 4 text color, 5 shadow
     * color, 6 left arrow, 7 right arrow, 8 size knob, 0 none.
     */
    private int touchedArea = 0;
    /**
     * It is 1 after confirm and 0 otherwise; getResult hands back a style only when it is 1.
     */
    private int resultCode = 0; // 用于标记返回结果
    private Key key;
    /**
     * Working style edited in place by this view and by the color listeners, which reach it
     * through package access.
     */
    PinStyle style;
    private Rect keyDrawRect;
    private Rect pinRect;

    /**
     * Indexed by PinShape ordinal in onDraw, so it needs one entry per PinShape constant, in
     * declaration order.
     */
    private String[] shapeNames = {"延伸弹片", "放大弹片", "矩形弹片", "圆矩形弹片", "洋葱头状弹片"};
    /**
     * Rebuilt on every draw and read by selectAt; until the first draw they are empty, so no touch
     * selects anything.
     */
    private final RectF backRect, textColorRect, keyColorRect, shadowColorRect, confirmRect, leftShapeRect, rightShapeRect, sizeRect; // rect
    private Paint paint;

    public PinStyleView(Context context) {
        super(context);

        // Software rendering lets the shadow layer set on the arrow paths show, since hardware
        // acceleration ignores shadow layers on non-text drawing in older API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        style = new PinStyle();
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿

        backRect = new RectF();
        textColorRect = new RectF();
        keyColorRect = new RectF();
        shadowColorRect = new RectF();
        confirmRect = new RectF();
        leftShapeRect = new RectF();
        rightShapeRect = new RectF();
        sizeRect = new RectF();
    }

    /**
     * Must be called before the view is drawn, because onDraw draws nothing while key is
     * null. The shadow size is stored multiplied by scale, so 10 becomes 30.
     */
    public void bind(Key key, PinStyle newStyle) {
        this.key = key;
        // An earlier confirm must not give a result for this edit.
        resultCode = 0;
        style = newStyle.copy();
        style.shadow.depth.value = newStyle.shadow.depth.value * scale;
    }

    public PinStyle getResult() {
        // Only a confirm (resultCode 1) yields a style, via copy(); back, or an edit not yet
        // confirmed, gives null.
        switch (resultCode) {
            case 1:
                return style.copy();
        }
        return null;
    }

    private int getStatusBarHeight() {
        // Fallback in pixels, used whenever the reflective lookup below throws.
        int statusBarHeight = 75;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels with this view's resources.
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
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until bind supplies a key, nothing is drawn and the hit rectangles keep their old
        // bounds.
        if (key == null) {
            return;
        }
        int screenMinSide = Math.min(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
        int statusBarHeight = getStatusBarHeight();
        // DST_OVER places the translucent tint only behind what super.onDraw already drew.
        canvas.drawColor(0xDDE0F233,PorterDuff.Mode.DST_OVER);
        // Label size for the two top buttons; drawFittedText may shrink it further.
        paint.setTextSize(screenMinSide / 20);
        // One path shared by both arrow drawers, each of which resets it after use.
        Path path = new Path();
        drawSkin(canvas);
        // 返回按钮
        backRect.left = 10;
        // Top buttons are a fifth of the shorter side wide and a tenth high, inset 10 px and
        // pushed below the status bar; a 1080 px side gives 216 x 108 px.
        backRect.right = screenMinSide / 5 + 10;
        backRect.top = statusBarHeight+10;
        backRect.bottom = screenMinSide / 10 + 10 + statusBarHeight;
        drawLabeledButton(canvas, backRect, "返回", paint);
        // 确认按钮
        confirmRect.left = ScreenMetrics.screenWidth - 10 - screenMinSide / 5;
        confirmRect.right = ScreenMetrics.screenWidth - 10;
        confirmRect.top = statusBarHeight + 10;
        confirmRect.bottom = statusBarHeight + screenMinSide / 10 + 10;
        drawLabeledButton(canvas, confirmRect, "确定", paint);
        // 按键颜色
        keyColorRect.left = ScreenMetrics.screenWidth / 4 - buttonHalfSize;
        keyColorRect.right = ScreenMetrics.screenWidth / 4 + buttonHalfSize;
        keyColorRect.top = ScreenMetrics.screenHeight / 6 - buttonHalfSize;
        keyColorRect.bottom = ScreenMetrics.screenHeight / 6 + buttonHalfSize;
        drawColorSwatch(canvas, keyColorRect, paint, style.shapeColor.value);
        // 文字颜色
        textColorRect.left = ScreenMetrics.screenWidth * 2 / 4 - buttonHalfSize;
        textColorRect.right = ScreenMetrics.screenWidth * 2 / 4 + buttonHalfSize;
        textColorRect.top = ScreenMetrics.screenHeight / 6 - buttonHalfSize;
        textColorRect.bottom = ScreenMetrics.screenHeight / 6 + buttonHalfSize;
        drawColorSwatch(canvas, textColorRect, paint, style.textColor.value);
        // 阴影颜色
        shadowColorRect.left = ScreenMetrics.screenWidth * 3 / 4 - buttonHalfSize;
        shadowColorRect.right = ScreenMetrics.screenWidth * 3 / 4 + buttonHalfSize;
        shadowColorRect.top = ScreenMetrics.screenHeight / 6 - buttonHalfSize;
        shadowColorRect.bottom = ScreenMetrics.screenHeight / 6 + buttonHalfSize;
        drawColorSwatch(canvas, shadowColorRect, paint, style.shadow.color.value);
        // Right Shape block
        rightShapeRect.left = ScreenMetrics.screenWidth * 4 / 6 - buttonHalfSize;
        rightShapeRect.right = ScreenMetrics.screenWidth * 4 / 6 + buttonHalfSize;
        rightShapeRect.top = ScreenMetrics.screenHeight * 5 / 6 - buttonHalfSize;
        rightShapeRect.bottom = ScreenMetrics.screenHeight * 5 / 6 + buttonHalfSize;
        drawRightArrow(rightShapeRect, 7, canvas, paint, path);
        // Left Shape block
        leftShapeRect.left = ScreenMetrics.screenWidth * 2 / 6 - buttonHalfSize;
        leftShapeRect.right = ScreenMetrics.screenWidth * 2 / 6 + buttonHalfSize;
        leftShapeRect.top = ScreenMetrics.screenHeight * 5 / 6 - buttonHalfSize;
        leftShapeRect.bottom = ScreenMetrics.screenHeight * 5 / 6 + buttonHalfSize;
        drawLeftArrow(leftShapeRect, 6, canvas, paint, path);
        // Size滑动条
        paint.setColor(Color.BLACK);
        // Track of the shadow depth slider: a horizontal line at two sevenths of the height.
        canvas.drawLine(ScreenMetrics.screenWidth * 1 / 4, ScreenMetrics.screenHeight * 2 / 7, ScreenMetrics.screenWidth * 3 / 4, ScreenMetrics.screenHeight * 2 / 7, paint);
        // The knob's x is screenWidth/4 plus size times the whole px per unit (screenWidth/180)
        // that updateSizeFromTouch divides by, so size 0..90 spans the line from 1/4 to about 3/4
        // of the width. The knob is 15 px narrower on each side than the other buttons.
        sizeRect.left = ScreenMetrics.screenWidth / 4 + style.shadow.depth.value * (ScreenMetrics.screenWidth / 180) - buttonHalfSize+15;
        sizeRect.right = ScreenMetrics.screenWidth / 4 + style.shadow.depth.value * (ScreenMetrics.screenWidth / 180) + buttonHalfSize-15;
        sizeRect.top = ScreenMetrics.screenHeight * 2 / 7 - buttonHalfSize+15;
        sizeRect.bottom = ScreenMetrics.screenHeight * 2 / 7 + buttonHalfSize-15;
        // The knob is filled with the current shadow color.
        drawColorSwatch(canvas, sizeRect, paint, style.shadow.color.value);
//文字
        paint.setTextSize(screenMinSide / 40);
        // One rect, placed 10 px below the swatch row, is reused for all three captions; only its
        // horizontal bounds change per swatch.
        RectF rect=new RectF();
        rect.top = shadowColorRect.bottom + 10;
        rect.bottom = shadowColorRect.bottom + 10 + screenMinSide / 15;
        rect.left=shadowColorRect.left;
        rect.right=shadowColorRect.right;
        drawFittedText(canvas,"阴影色",rect,paint);

        rect.left=textColorRect.left;
        rect.right=textColorRect.right;
        drawFittedText(canvas,"文本色",rect,paint);

        rect.left=keyColorRect.left;
        rect.right=keyColorRect.right;
        drawFittedText(canvas,"按键色",rect,paint);
//将按键和弹片切换文字在放中间
        paint.setColor(Color.WHITE);
        rect.top=rightShapeRect.top;
        rect.bottom=rightShapeRect.bottom;
        // The shape name spans the gap between the arrows and reaches 30 px into each arrow's box.
        rect.left=leftShapeRect.right-30;
        rect.right=rightShapeRect.left+30;
        paint.setTextSize(screenMinSide / 25);
        drawFittedText(canvas,shapeNames[style.shape.ordinal()],rect,paint);
    }
    //画图
    private void drawSkin(Canvas canvas) {
        // Layout sizes are multiplied by scale and centered on the screen, so a 40 x 60 pin region
        // becomes a 120 x 180 rect.
        int pinHeight = key.getKeyLayout().getPinRegion().height();//弹片高度
        int pinWidth = key.getKeyLayout().getPinRegion().width();//弹片宽度
        int keyDrawRegionH = key.getKeyLayout().getKeyDrawRegion().height();//按钮的绘制区域
        int keyDrawRegionW = key.getKeyLayout().getKeyDrawRegion().width();
        SizeTag sizeTag = key.getKeyName().getSizeTag();
        pinRect = new Rect(//弹片绘制区域的范围
                ScreenMetrics.screenWidth / 2 - pinWidth * scale / 2,
                ScreenMetrics.screenHeight / 2 - pinHeight * scale / 2,
                ScreenMetrics.screenWidth / 2 + pinWidth * scale / 2,
                ScreenMetrics.screenHeight / 2 + pinHeight * scale / 2);
        keyDrawRect = new Rect(//按键绘制区域的范围
                ScreenMetrics.screenWidth / 2 - keyDrawRegionW * scale / 2,
                ScreenMetrics.screenHeight / 2 - keyDrawRegionH * scale / 2,
                ScreenMetrics.screenWidth / 2 + keyDrawRegionW * scale / 2,
                ScreenMetrics.screenHeight / 2 + keyDrawRegionH * scale / 2);

        // The key body is moved down by its own height, below the centered pin rect.
        keyDrawRect.offset(0, keyDrawRect.height());
        //根据弹片形状画图
        if (style.shape == PinShape.CIRCLE) {
            // For CIRCLE the pin shape is drawn one pin width lower, then the rect is moved back
            // so the label is drawn in the centered position.
            pinRect.offset(0, pinRect.width());
            PinPainter.getInstance().setPaddingX(sizeTag.getPaddingX() * scale).setPaddingY(sizeTag.getPaddingY() * scale)
                    .draw(canvas, pinRect, keyDrawRect, style, false);
            pinRect.offset(0, -pinRect.width());
            // Label size is 5/4 of the size tag's text size times scale, and the label is no wider
            // than the key body.
            TextPainter.getInstance().setTextSize(sizeTag.getTextSize() * 5 / 4 * scale).setAlign(TextAlign.CENTER).setMaxWidth(keyDrawRect.width())
                    .draw(canvas, pinRect, key.getKeyName().getStringName(), style.textColor.value, null);
        } else {
            PinPainter.getInstance().setPaddingX(sizeTag.getPaddingX() * scale).setPaddingY(sizeTag.getPaddingY() * scale)
                    .draw(canvas, pinRect, keyDrawRect, style, false);
            TextPainter.getInstance().setTextSize(sizeTag.getTextSize()*5/4 * scale).setAlign(TextAlign.CENTER).setMaxWidth(keyDrawRect.width())
                    .draw(canvas, pinRect, key.getKeyName().getStringName(), style.textColor.value, null);
        }
    }

    // 画出颜色块
    private void drawColorSwatch(Canvas canvas, RectF rect, Paint paint, int color) {
        paint.setColor(color);
        // Corner radii of half the width and height round the swatch into a circle or pill.
        canvas.drawRoundRect(rect, rect.width() / 2, rect.height() / 2, paint);
    }

    // 画出按钮
    private void drawLabeledButton(Canvas canvas, RectF rect, String text, Paint paint) {
        paint.setColor(Color.CYAN);
        canvas.drawRoundRect(rect, ColorConstants.cornerRadius, ColorConstants.cornerRadius, paint);
        // drawFittedText switches the paint to black, so the label is drawn black on the cyan box.
        drawFittedText(canvas, text, rect, paint);
    }

    // 在按钮上画item name等
    private void drawFittedText(Canvas canvas, String text, RectF rect, Paint paint) {
        paint.setColor(Color.BLACK);
        float len = paint.measureText(text);
        // Text wider than 90% of the rect is scaled down to exactly 90%: width 100 and length 120
        // give a factor of 0.9*100/120 = 0.75. The paint keeps the smaller size for later calls.
        if (len > rect.width() * 0.9f) {
            paint.setTextSize(paint.getTextSize() * 0.9f * rect.width() / len);
            len = paint.measureText(text);
        }
        // Centers horizontally by the measured width; the baseline sits half of (text size minus
        // descent) below the rect's center.
        canvas.drawText(text, rect.centerX() - len / 2, rect.centerY() + (paint.getTextSize() - paint.descent()) / 2, paint);
    }

    private void drawLeftArrow(RectF rect, int area, Canvas canvas, Paint paint, Path path) {
        // Triangle with its vertical edge on the box's center line and its tip at the left edge's
        // midpoint, so it fills the left half of the box.
        path.moveTo(rect.centerX(), rect.top);
        path.rLineTo(0, rect.height());
        path.rLineTo(-rect.width()/2, -rect.height()/2);
        path.rLineTo(rect.width()/2, -rect.height()/2);
        path.close();
        // The shadow is offset down by twice ColorConstants.shadowSize and cleared after drawing,
        // so later drawing with this paint has no shadow.
        paint.setShadowLayer(ColorConstants.shadowSize << 1,0,ColorConstants.shadowSize << 1,0xFF1E2125);

        if (touchedArea == area) {
            paint.setColor(Color.GREEN);
        } else {
            paint.setColor(Color.BLACK);
        }

        canvas.drawPath(path, paint);
        paint.clearShadowLayer();
        path.reset();
    }

    private void drawRightArrow(RectF rect, int area, Canvas canvas, Paint paint, Path path) {
        // Mirror of drawLeftArrow, with the tip at the right edge's midpoint, filling the right
        // half of the box.
        path.moveTo(rect.centerX(), rect.top);
        path.rLineTo(0, rect.height());
        path.rLineTo(rect.width()/2, -rect.height()/2);
        path.rLineTo(-rect.width()/2, -rect.height()/2);
        path.close();
        paint.setShadowLayer(ColorConstants.shadowSize << 1,0,ColorConstants.shadowSize << 1,0xFF1E2125);

        if (touchedArea == area) {
            paint.setColor(Color.GREEN);
        } else {
            paint.setColor(Color.BLACK);
        }

        canvas.drawPath(path, paint);
        paint.clearShadowLayer();
        path.reset();
    }

    /**
     * Called by the color listeners after they change style.
     */
    final void refresh() {
        this.invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Down selects a control and move drags the size knob. Up drags once more, acts, and
        // clears the selection. Cancel clears it without acting. Returning true keeps the rest of
        // the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectAt(x, y);
                break;

            case MotionEvent.ACTION_UP:
                updateSizeFromTouch(x, y);
                applyAction();
                // Cleared after the action so the arrow highlight goes away on the redraw that
                // follows.
                touchedArea = 0;
                refresh();
                break;

            case MotionEvent.ACTION_MOVE:
                updateSizeFromTouch(x, y);
                break;

            case MotionEvent.ACTION_CANCEL:
                updateSizeFromTouch(x, y);
                touchedArea = 0;
                break;
        }
        return true;
    }

    // 根据滑动条设置大小
    private void updateSizeFromTouch(float x, float y) {
        // Only a gesture that began on the knob moves it.
        if (touchedArea == 8) {
            // The unit is whole pixels because the division is integer: width 1080 gives 6, and x
            // = 540 gives (540 - 270) / 6 = 45.
            float unit = ScreenMetrics.screenWidth / 180;
            float size = (x - ScreenMetrics.screenWidth / 4) / unit;
            // A size of -1 or less, or 91 or more, leaves the depth unchanged; the cast truncates,
            // so 45.9 stores 45 and -0.5 stores 0.
            if (size < 91 && size > -1) {
                style.shadow.depth.value = (int) size;
            }
            refresh();
        }
    }

    // ok，click
    private void applyAction() {
        // Requires the view's context to be an Activity; the dialog is built on every touch-up but
        // shown only for areas 3 to 5.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog((Activity)getContext());
        switch (touchedArea) {
            case 1:
                // Back and confirm act only while the popup is showing, and they set the code that
                // getResult reads.
                if (popupWindow.isShowing()) {
                    resultCode = 0;
                    popupWindow.dismiss();
                }
                break;

            case 2:
                if (popupWindow.isShowing()) {
                    resultCode = 1;
                    popupWindow.dismiss();
                }
                break;

            case 3:
                colorPickerDialog.setColor(style.shapeColor.value);
                colorPickerDialog.setOnColorPickedListener(new KeyColorListener(this));
                colorPickerDialog.show();
                break;

            case 4:
                colorPickerDialog.setColor(style.textColor.value);
                colorPickerDialog.setOnColorPickedListener(new TextColorListener(this));
                colorPickerDialog.show();
                break;

            case 5:
                colorPickerDialog.setColor(style.shadow.color.value);
                colorPickerDialog.setOnColorPickedListener(new ShadowColorListener(this));
                colorPickerDialog.show();
                break;

            case 6: // left arrow: switch to the next shape
                // Enum compareTo gives the ordinal difference, so this picks the constant right
                // after the current one; on the last constant nothing matches and the shape stays.
                for (PinShape s : PinShape.values()) {
                    if (s.compareTo(style.shape) == 1) {
                        style.shape = s;
                        break;
                    }
                }
                refresh();
                break;

            case 7: // right arrow: switch to the previous shape
                // Picks the constant right before the current one; on the first constant the shape
                // stays.
                for (PinShape s : PinShape.values()) {
                    if (s.compareTo(style.shape) == -1) {
                        style.shape = s;
                        break;
                    }
                }
                refresh();
                break;
        }
    }

    final private void selectAt(float x, float y) {
        // Rects are tested in this order and the first hit wins; a touch outside all of them
        // leaves touchedArea as the last up or cancel set it, 0.
        if (backRect.contains(x, y)) {
            touchedArea = 1;
        }else if (confirmRect.contains(x, y)) {
            touchedArea = 2;
        }else if (keyColorRect.contains(x, y)) {
            touchedArea = 3;
        } else if (textColorRect.contains(x, y)) {
            touchedArea = 4;
        } else if (shadowColorRect.contains(x, y)) {
            touchedArea = 5;
        } else if (leftShapeRect.contains(x, y)) {
            touchedArea = 6;
        } else if (rightShapeRect.contains(x, y)) {
            touchedArea = 7;
        } else if (sizeRect.contains(x, y)) {
            touchedArea = 8;
        }
    }
    /**
     * The popup that back and confirm dismiss; it must be set before either is tapped.
     */
    public void setContainer(PopupWindow popup){
        popupWindow=popup;
    }
}
