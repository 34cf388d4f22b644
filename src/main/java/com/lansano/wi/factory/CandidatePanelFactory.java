/*
 * Reflectively builds a candidate panel and every component its name lists, giving each component
 * the global context, its name and the panel, then initialising it and adding it; the panel itself
 * is initialised last, once all components are attached.
 */
package com.lansano.wi.factory;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.CandidatePanelName;
import com.lansano.wi.define.component.ComponentName;
import com.lansano.wi.model.candidate.CandidatePanel;
import com.lansano.wi.model.candidate.PanelComponent;

public class CandidatePanelFactory {

	public static CandidatePanel createPanel(GlobalContext global, CandidatePanelName panelName) {
		CandidatePanel panel = null;
		try {
			panel = (CandidatePanel) panelName.getPanelClass().newInstance();
			panel.setGlobal(global);
			panel.setPanelName(panelName);
			for (ComponentName componentName : panelName.getComponentNames()) {

				PanelComponent component = (PanelComponent) componentName.getCompClass().newInstance();
				component.setGlobal(global);
				component.setComponentName(componentName);
				component.setPanel(panel);
				component.initAfterCreate();

				panel.addComponent(component);
			}
			panel.initAfterCreate();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		// If the panel class cannot be instantiated this is null; if a component class fails, the
		// panel comes back without that component or any later ones, and without its own
		// initAfterCreate call.
		return panel;
	}
}
