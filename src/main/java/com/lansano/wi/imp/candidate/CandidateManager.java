package com.lansano.wi.imp.candidate;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.painter.ToolbarBackgroundPainter;
import com.lansano.wi.draw.painter.ToolbarOverlayPainter;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.KeyboardSizes;

/**
 * The candidate bar above the keys, drawn in the theme's candidate colours.
 */
public class CandidateManager {

	private final GlobalContext global;
	private final Rect bar = new Rect();

	public CandidateManager(GlobalContext global) {
		this.global = global;
	}

	public void onDraw(Canvas canvas) {
		bar.set(0, 0, KeyboardLayout.layoutWidth, KeyboardSizes.keyboardHeight);
		ToolbarBackgroundPainter.draw(canvas, bar, KeyRenderer.getCandidateStyle());
		ToolbarOverlayPainter.getInstance().draw(canvas, bar, KeyRenderer.getCandidateStyle());
	}

	public boolean isTouchDownAcceptable(int x, int y, MotionEvent event) {
		return false;
	}

	public void onTouchEvent(int action, int x, int y, MotionEvent event) {
	}
}
