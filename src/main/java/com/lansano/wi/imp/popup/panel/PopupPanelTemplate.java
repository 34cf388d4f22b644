/*
 * Holds a popup panel's components, keyed by each component's name index, and passes every
 * lifecycle, size, config and draw call on to them. Touches go to one component: the component hit
 * on ACTION_DOWN receives the following moves and the up, with slide direction measured from the
 * down point. Subclasses supply the window setup and the background, which onDraw paints before
 * any component. setGlobal must be called before invalidate runs, including from an ACTION_CANCEL
 * that arrives while a component is active.
 */
package com.lansano.wi.imp.popup.panel;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.popup.PopupComponent;
import com.lansano.wi.core.popup.PopupPanel;
import com.lansano.wi.core.component.ConfigListener;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.spec.PopupNameSpec;
import com.lansano.wi.util.MotionUtils;

import java.util.HashSet;
import java.util.Iterator;

public abstract class PopupPanelTemplate implements PopupPanel{

	/**
	 * Adding a component whose name index is already present replaces the earlier entry. Loops
	 * visit components in ascending index order.
	 */
	protected SparseArray mComponents=new SparseArray();
	private GlobalContext mGlobal;
	private String mName;
	/**
	 * Only components that implement ConfigListener are kept here, for notifyConfigChanged.
	 */
	private HashSet mConfigObservers = new HashSet();
	protected PopupComponent mCurrentComp;
	protected int mDownX = 0, mDownY = 0;

	public void addComponent(PopupComponent comp){
		mComponents.put(comp.getComponentName().getIndex(), comp);
		if(comp instanceof ConfigListener){
			mConfigObservers.add(comp);
		}
	}
	
	/**
	 * Each component cleans up and drops its touch state, then the stored down point is cleared so
	 * the next gesture starts fresh.
	 */
	public void afterHidden() {
		
		SparseArray tempComponents = mComponents;
		for (int i = 0, count = tempComponents.size(); i < count; i++) {
			PopupComponent component = (PopupComponent) tempComponents.valueAt(i);
			component.afterHidden();
			component.resetInTouchStatus();
		}
		
		mDownX = 0;
		mDownY = 0;
	}

	public void beforeShown() {
		
		SparseArray tempComponents = mComponents;
		for (int i = 0, count = tempComponents.size(); i < count; i++) {
			((PopupComponent) tempComponents.valueAt(i)).beforeShown();
		}
	}

	public PopupComponent getComponent(PopupNameSpec ns) {
		return (PopupComponent) mComponents.get(ns.getIndex());
	}

	public GlobalContext getGlobal() {
		return this.mGlobal;
	}

	
	public String getPanelName() {
		return this.mName;
	}
	
	public void initAfterCreate() {}
	
	/**Requests a redraw of the popup panel.*/
	public void invalidate() {
		
		mGlobal.getKeyboardManager().getViewInterface().invalidatePopupPanel();
	}
	
	public void notifyConfigChanged(FunctionName f){
		Iterator it = mConfigObservers.iterator();
		while(it.hasNext()){
			ConfigListener comp = (ConfigListener)it.next();
			comp.updateConfig(f);
		}
	}

	public void onDraw(Canvas canvas) {
		// The background is painted first so the components draw over it.
		onDrawBackground(canvas);
		SparseArray tempComponents = mComponents;
		for (int i = 0, count = tempComponents.size(); i < count; i++) {
			PopupComponent component = (PopupComponent) tempComponents.valueAt(i);
			component.drawComponent(canvas);
		}
	}
	
	protected abstract void onDrawBackground(Canvas canvas);
	
	public void onTouchEvent(int action, int xCoor, int yCoor, MotionEvent me) {

		if (action == MotionEvent.ACTION_DOWN) {
			PopupComponent comp;
			SparseArray tempComponents = mComponents;
			for (int i = 0, count = tempComponents.size(); i < count; i++) {
				comp = (PopupComponent) tempComponents.valueAt(i);
				// Regions are tested in ascending index order and the first one containing the
				// point wins. A down outside every region leaves mCurrentComp as it was, normally
				// null after the last up or cancel.
				if (comp.getComponentRegion().contains(xCoor, yCoor)) {
					mCurrentComp = comp;
					mDownX = xCoor;
					mDownY = yCoor;
					mCurrentComp.onActionDown(xCoor, yCoor, me);
					break;
				}
			}
		} else if (action == MotionEvent.ACTION_MOVE && mCurrentComp != null) {
			// Direction is measured from the down point rather than from the previous move, so it
			// reflects the whole gesture so far.
			SlideDirection sliding = MotionUtils.computeMovement(mDownX, mDownY, xCoor, yCoor, false);
			mCurrentComp.onActionMove(xCoor, yCoor, me, sliding);
		} else if (action == MotionEvent.ACTION_UP) {
			if (mCurrentComp != null) {
				SlideDirection sliding = MotionUtils.computeMovement(mDownX, mDownY, xCoor, yCoor, false);
				mCurrentComp.onActionUp(xCoor, yCoor, me, sliding);
			}
			// Cleared even when no component was hit, so the next gesture needs a fresh down.
			mCurrentComp = null;
		}else if(action == MotionEvent.ACTION_CANCEL && mCurrentComp != null){
			mCurrentComp.resetInTouchStatus();
			mCurrentComp = null;
			invalidate();
		}
	}

	public void refreshSize() {
		SparseArray tempComponents = mComponents;
		for (int i = 0, count = tempComponents.size(); i < count; i++) {
			((PopupComponent) tempComponents.valueAt(i)).refreshSize();
		}
	}
	
	public void removeComponent(PopupComponent comp){
		mComponents.remove(comp.getComponentName().getIndex());
		if(comp instanceof ConfigListener){
			mConfigObservers.remove(comp);
		}
	}
	public void setGlobal(GlobalContext global) {
		this.mGlobal = global;
	}

	public void setPanelName(String name) {
		this.mName = name;
	}

}
