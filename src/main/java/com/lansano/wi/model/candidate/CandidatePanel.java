/*
 * Holds the candidate bar's components in the order they were added, draws the bar and routes
 * touches to them. onDraw fills the full layout width and candidate bar height with the
 * background, draws each component in list order, then puts the overlay on top. A touch goes to
 * the first component whose region holds the down point. That component keeps getting the moves
 * until up or cancel, even when the finger leaves its region.
 */
package com.lansano.wi.model.candidate;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.CandidatePanelName;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.painter.ToolbarBackgroundPainter;
import com.lansano.wi.draw.painter.ToolbarOverlayPainter;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.KeyboardSizes;

import java.util.ArrayList;

/**
 * What the candidate bar shows: a background in the theme's candidate colours and its components.
 * A touch belongs to the component it went down on.
 */
public class CandidatePanel {

	/**
	 * Order matters: find returns the first match, so an earlier component wins where regions
	 * overlap, while a later one draws over it.
	 */
	private final ArrayList<PanelComponent> components = new ArrayList<PanelComponent>();
	private final Rect bar = new Rect();
	private GlobalContext global;
	private CandidatePanelName panelName;
	/**
	 * The component that got the current gesture's ACTION_DOWN; null between gestures or when the
	 * down hit none.
	 */
	private PanelComponent touched;

	public GlobalContext getGlobal() {
		return global;
	}

	public void setGlobal(GlobalContext global) {
		this.global = global;
	}

	public CandidatePanelName getPanelName() {
		return panelName;
	}

	public void setPanelName(CandidatePanelName panelName) {
		this.panelName = panelName;
	}

	public void addComponent(PanelComponent component) {
		components.add(component);
	}

	public void initAfterCreate() {
	}

	public void onDraw(Canvas canvas) {
		bar.set(0, 0, KeyboardLayout.layoutWidth, KeyboardSizes.candidateBarHeight);
		ToolbarBackgroundPainter.draw(canvas, bar, KeyRenderer.getCandidateStyle());
		for (PanelComponent component : components) {
			component.onDraw(canvas);
		}
		ToolbarOverlayPainter.getInstance().draw(canvas, bar, KeyRenderer.getCandidateStyle());
	}

	public boolean isTouchDownAcceptable(int x, int y, MotionEvent event) {
		return find(x, y) != null;
	}

	public void onTouchEvent(int action, int x, int y, MotionEvent event) {
		if (action == MotionEvent.ACTION_DOWN) {
			touched = find(x, y);
		}
		// Read before it is cleared, so the up or cancel that ends the gesture still reaches the
		// component.
		PanelComponent component = touched;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touched = null;
		}
		if (component != null) {
			component.onTouchEvent(action, x, y, event);
		}
	}

	private PanelComponent find(int x, int y) {
		for (PanelComponent component : components) {
			if (component.getRegion().contains(x, y)) {
				return component;
			}
		}
		return null;
	}
}
