/*
 * Holds which panel the bar shows and forwards drawing and touches to it. switchToCandidatePanel
 * only records the name and asks the view to redraw the candidate layer; CandidatePanelFactory
 * creates the panel on the next draw or touch, and the panel is then cached per name for reuse.
 */
package com.lansano.wi.imp.candidate;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.CandidatePanelName;
import com.lansano.wi.factory.CandidatePanelFactory;
import com.lansano.wi.model.candidate.CandidatePanel;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;

import java.util.EnumMap;

/**
 * The candidate bar above the keys: it shows one panel at a time, the function panel until the
 * input engine asks for another; each panel is made on first use.
 */
public class CandidateManager {

	private final GlobalContext global;
	private final EnumMap<CandidatePanelName, CandidatePanel> panels =
			new EnumMap<CandidatePanelName, CandidatePanel>(CandidatePanelName.class);
	private CandidatePanelName current = CandidatePanelName.FUNCTION_PANEL;

	public CandidateManager(GlobalContext global) {
		this.global = global;
	}

	public CandidatePanelName getCurrentPanelName() {
		return current;
	}

	public void switchToCandidatePanel(CandidatePanelName name) {
		current = name;
		PopupLayerCallbacks view = global.getKeyboardManager().getViewInterface();
		// Before the keyboard view exists, only the name is stored and nothing is redrawn.
		if (view != null) {
			view.invalidateCandidateLayer();
		}
	}

	/**
	 * Draw, touch-down check and touch events all come through here, so whichever of them runs
	 * first after a switch creates the panel for the current name.
	 */
	private CandidatePanel getPanel() {
		CandidatePanel panel = panels.get(current);
		if (panel == null) {
			panel = CandidatePanelFactory.createPanel(global, current);
			panels.put(current, panel);
		}
		return panel;
	}

	public void onDraw(Canvas canvas) {
		getPanel().onDraw(canvas);
	}

	public boolean isTouchDownAcceptable(int x, int y, MotionEvent event) {
		return getPanel().isTouchDownAcceptable(x, y, event);
	}

	public void onTouchEvent(int action, int x, int y, MotionEvent event) {
		getPanel().onTouchEvent(action, x, y, event);
	}
}
