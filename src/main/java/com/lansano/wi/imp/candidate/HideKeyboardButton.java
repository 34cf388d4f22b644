/*
 * Draws an icon in the right end of the candidate bar and runs onClick when a touch is released
 * inside that area. Subclasses such as ExtendButton change only getIcon and onClick and keep the
 * region, drawing and touch handling.
 */
package com.lansano.wi.imp.candidate;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.wi.define.Icon;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.painter.TextPainter;
import com.lansano.wi.model.candidate.PanelComponent;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.KeyboardSizes;

/**
 * The button at the right end of the candidate bar that hides the keyboard; others in its place
 * show another icon and act otherwise.
 */
public class HideKeyboardButton extends PanelComponent {

	private final Rect region = new Rect();
	private boolean pressed;

	@Override
	public void initAfterCreate() {
	}

	@Override
	public Rect getRegion() {
		int height = KeyboardSizes.candidateBarHeight;
		// The region is 1.5 bar heights wide at the right edge. With a height of 40 and a layout
		// width of 720, it spans x from 660 to 720.
		region.set(KeyboardLayout.layoutWidth - height * 3 / 2, 0, KeyboardLayout.layoutWidth, height);
		return region;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int color = pressed ? KeyRenderer.getCandidateStyle().buttonTextColorPressed.value
				: KeyRenderer.getCandidateStyle().buttonTextColorNormal.value;
		TextPainter.getInstance().setTextSize(KeyboardSizes.candidateTextSize).draw(canvas, getRegion(),
				getIcon(), color, null);
	}

	protected Icon getIcon() {
		return Icon.HIDE_PANEL_ICON;
	}

	protected void onClick() {
		getGlobal().getKeyboardManager().getViewInterface().hideInputMethod();
	}

	@Override
	public void onTouchEvent(int action, int x, int y, MotionEvent event) {
		// Set from the action alone, not the position: DOWN and MOVE show the button pressed even
		// outside its region, and UP or CANCEL clears it.
		pressed = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		getGlobal().getKeyboardManager().getViewInterface().invalidateCandidateLayer();
		// A release inside the region clicks; where the touch went down is not checked.
		if (action == MotionEvent.ACTION_UP && getRegion().contains(x, y)) {
			onClick();
		}
	}
}
