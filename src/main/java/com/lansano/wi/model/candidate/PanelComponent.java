package com.lansano.wi.model.candidate;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.component.ComponentName;

/**
 * One part of a candidate panel, drawn in and touched through its region of the candidate bar.
 * The factory joins it to its panel before initAfterCreate.
 */
public abstract class PanelComponent {

	private GlobalContext global;
	private ComponentName componentName;
	private CandidatePanel panel;

	public GlobalContext getGlobal() {
		return global;
	}

	public void setGlobal(GlobalContext global) {
		this.global = global;
	}

	public ComponentName getComponentName() {
		return componentName;
	}

	public void setComponentName(ComponentName componentName) {
		this.componentName = componentName;
	}

	public CandidatePanel getPanel() {
		return panel;
	}

	public void setPanel(CandidatePanel panel) {
		this.panel = panel;
	}

	public abstract void initAfterCreate();

	/** The part of the candidate bar it takes, worked out again when the bar is drawn. */
	public abstract Rect getRegion();

	public abstract void onDraw(Canvas canvas);

	/** A touch that went down in its region: ACTION_DOWN, ACTION_MOVE, ACTION_UP or ACTION_CANCEL. */
	public abstract void onTouchEvent(int action, int x, int y, MotionEvent event);
}
