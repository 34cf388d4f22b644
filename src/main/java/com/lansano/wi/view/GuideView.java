package com.lansano.wi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lansano.wi.R;
import com.lansano.wi.settings.GuideActivity;
import com.lansano.wi.settings.WISettingActivity;

/**
 * The guide GuideActivity shows while this keyboard is not enabled or not the default: two drawn
 * steps over the guide background, each a tap target. The first opens the system's input-method
 * settings to enable the keyboard, the second (once it is enabled) the input method picker to pick
 * it. refresh() reads the state again and redraws; once the keyboard is enabled and default it
 * opens the settings screen in the guide's place.
 */
public class GuideView extends View {

    private static final int STEP_COLOR = 0xff2196f3;
    private static final int WAITING_COLOR = 0xffb0bec5;
    private static final int DONE_COLOR = 0xff4caf50;

    private final GuideActivity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect enableStep = new Rect();
    private final Rect pickStep = new Rect();
    private boolean isFirstVisit;
    private int screenWidth;
    private int screenHeight;
    private Bitmap guideBackground;
    private boolean enabled;

    public GuideView(Context context) {
        super(context);
        activity = (GuideActivity) context;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    public void setIsFirstVisit(boolean isFirstVisit) {
        this.isFirstVisit = isFirstVisit;
    }

    /**
     * The guide fills the screen: its size, the background drawn at that size, and the steps
     * placed on it (each a tenth of the height, at two and three fifths down).
     */
    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        guideBackground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable background = getResources().getDrawable(R.drawable.guide_background);
        background.setBounds(0, 0, width, height);
        background.draw(new Canvas(guideBackground));
        enableStep.set(width / 10, height * 2 / 5, width * 9 / 10, height / 2);
        pickStep.set(width / 10, height * 3 / 5, width * 9 / 10, height * 7 / 10);
    }

    public Bitmap getGuideBackground() {
        return guideBackground;
    }

    public void refresh() {
        enabled = activity.isInputMethodEnabled();
        if (activity.isInputMethodDefault()) {
            if (!activity.isFinishing()) {
                activity.startActivity(new Intent(activity, WISettingActivity.class));
                activity.finish();
            }
            return;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(screenWidth, widthMeasureSpec),
                resolveSize(screenHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (guideBackground != null && !guideBackground.isRecycled()) {
            canvas.drawBitmap(guideBackground, 0, 0, null);
        }
        paint.setColor(Color.BLACK);
        canvas.drawText(getResources().getString(isFirstVisit ? R.string.guide_title_first : R.string.guide_title),
                screenWidth / 2, screenHeight / 4, paint);
        drawStep(canvas, enableStep, R.string.guide_step_enable, enabled ? DONE_COLOR : STEP_COLOR, enabled);
        drawStep(canvas, pickStep, R.string.guide_step_pick, enabled ? STEP_COLOR : WAITING_COLOR, false);
    }

    private void drawStep(Canvas canvas, Rect step, int text, int color, boolean done) {
        paint.setColor(color);
        canvas.drawRect(step, paint);
        paint.setColor(Color.WHITE);
        String label = getResources().getString(text);
        if (done) {
            label += getResources().getString(R.string.guide_step_done);
        }
        canvas.drawText(label, step.centerX(), step.centerY() + paint.getTextSize() / 3, paint);
    }

    /**
     * A tap on the enabling step (until the keyboard is enabled) opens the input-method settings;
     * a tap on the picking step (once it is) shows the input method picker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (!enabled && enableStep.contains(x, y)) {
                activity.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
            else if (enabled && pickStep.contains(x, y)) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showInputMethodPicker();
            }
        }
        return true;
    }
}
