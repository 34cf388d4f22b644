/*
 * Shows the candidate bar, a view whose height is fixed by KeyboardSizes.candidateBarHeight and
 * whose drawing and touches are handed to a CandidateManager set from outside. Touch events go
 * through TouchHelper with this view passed as the TouchReceiver. The pointer id and pointer count
 * kept here are read and written only through that interface's getters and setters. While no
 * manager is set, only the base view is drawn, touches are dropped and every touch-down is
 * refused.
 */
package com.lansano.wi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.wi.core.KeyboardTouchHandler;
import com.lansano.wi.settings.KeyboardSizes;
import com.lansano.wi.imp.candidate.CandidateManager;
import com.lansano.wi.util.TouchHelper;
import com.lansano.wi.util.TouchReceiver;

public class CandidateView extends View implements KeyboardTouchHandler, TouchReceiver {

    private CandidateManager candidateManager;

    private int latestDownPointerId;

    private int validPointerNumber;

    public CandidateView(Context context) {
        super(context);
    }

    public void clearCandidateManager() {
        candidateManager = null;
    }

    @Override
    public void dispatchTouch(int icode, int x, int y, MotionEvent event) {
        // The manager can be removed at any time by clearCandidateManager, so every call on it
        // here is guarded by a null check.
        if (candidateManager != null) {
            candidateManager.onTouchEvent(icode, x, y, event);
        }
    }

    public void setCandidateManager(CandidateManager candidateManager) {
        this.candidateManager = candidateManager;
    }

    @Override
    public int getLatestDownPointerId() {
        return latestDownPointerId;
    }

    @Override
    public int getValidPointerNumberOnScreen() {
        return validPointerNumber;
    }

    @Override
    public boolean isTouchDownAcceptable(int x, int y, MotionEvent event) {
        try {
            // Any exception thrown by the manager is caught and logged, and the touch-down is then
            // refused, so the exception goes no further than this view.
            return (candidateManager != null) && candidateManager.isTouchDownAcceptable(x, y, event);

        } catch (Exception e) {
            Log.e("XiaoJSoft", "Invalid CandidateManager implementation!");
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (candidateManager != null) {
            candidateManager.onDraw(canvas);
        }
    }

    /**
     * Measures the bar again at the sizes in use.
     */
    public void refreshSize() {
        // A changed KeyboardSizes.candidateBarHeight takes effect only on the next measure pass.
        // This requests that pass, and onMeasure reads the value again.
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Height is always exactly KeyboardSizes.candidateBarHeight, whatever the parent asks. Width
        // follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(KeyboardSizes.candidateBarHeight, MeasureSpec.EXACTLY));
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
