/*
 * Shows the main keyboard, a view whose height is fixed by KeyboardLayout.panelHeight and whose
 * drawing and touches are handed to a Container. Touch events go through TouchHelper with this
 * view passed as the TouchReceiver. dispatchTouch may first show a click effect at the touch point
 * and then forwards the touch to the Container. While no Container is set, touches are dropped and
 * only the base view is drawn.
 */
package com.lansano.wi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.define.ClickViewType;
import com.lansano.wi.function.ClickEffectFunction;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.RippleClickPrefs;
import com.lansano.wi.util.TouchHelper;
import com.lansano.wi.util.TouchReceiver;
import com.lansano.wi.views.shapes.CircleView;
import com.lansano.wi.views.shapes.DocumentView;
import com.lansano.wi.views.shapes.HeartView;
import com.lansano.wi.views.shapes.PolygonView;

public class KeyboardView extends View implements TouchReceiver {

    private Container inputHandler;

    private GlobalContext globalContext;

    private int latestDownPointerId;

    private int validPointerNumber;

    public KeyboardView(Context context) {
        super(context);
    }

    public void clearInputHandler() {
        inputHandler = null;
    }

    @Override
    public void dispatchTouch(int icode, int x, int y, MotionEvent event) {
        // The Container can be removed at any time by clearInputHandler, so the whole dispatch is
        // guarded by a null check.
        if (inputHandler != null) {
            // Runs only on a touch-down and only while the preference read from RippleClickPrefs
            // is on. One effect shape, chosen by the ClickViewType, is shown centred on the touch
            // with size 80 and the colour from refreshRippleColor; any other type shows nothing.
            if(icode == MotionEvent.ACTION_DOWN &&
                    RippleClickPrefs.instance.getBoolean(getContext(), RippleClickPrefs.instance.getRippleFuncStatus())) {
                if(ClickEffectFunction.getInstance().getClickViewType() == ClickViewType.RIPPLE) {
                    CircleView.show(this, x, y, 80f, ClickEffectFunction.getInstance().refreshRippleColor());
                }else if(ClickEffectFunction.getInstance().getClickViewType() == ClickViewType.STAR) {
                    PolygonView.show(this, x, y, 80f, ClickEffectFunction.getInstance().refreshRippleColor());
                }else if(ClickEffectFunction.getInstance().getClickViewType() == ClickViewType.HAMMER) {
                    DocumentView.show(this, x, y, 80f, ClickEffectFunction.getInstance().refreshRippleColor());
                }else if(ClickEffectFunction.getInstance().getClickViewType() == ClickViewType.HEART) {
                    HeartView.show(this, x, y, 80f, ClickEffectFunction.getInstance().refreshRippleColor());
                }
            }
            
            // Every touch action reaches the Container, whether or not an effect was shown; when
            // an effect is shown, it is started first.
            inputHandler.onTouchEvent(icode, x, y, event);
        }
    }

    public void setHandlers(Container inputHandler, GlobalContext globalContext) {
        this.inputHandler = inputHandler;
        this.globalContext = globalContext;
    }

    @Override
    public int getLatestDownPointerId() {
        return this.latestDownPointerId;
    }

    @Override
    public int getValidPointerNumberOnScreen() {
        return this.validPointerNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inputHandler != null) {
            inputHandler.onDrawKeyboard(canvas);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Height is forced to exactly KeyboardLayout.panelHeight. Width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(KeyboardLayout.panelHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return TouchHelper.handleTouchEvent(this, event);
    }

    @Override
    public void setLatestDownPointerId(int id) {
        this.latestDownPointerId = id;
    }

    @Override
    public void setValidPointerNumberOnScreen(int number) {
        this.validPointerNumber = number;
    }
}
