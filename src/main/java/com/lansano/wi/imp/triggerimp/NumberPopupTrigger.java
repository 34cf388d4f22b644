/*
 * A trigger that asks the global popup manager to show the panel registered under the NUMBER_PANEL
 * name. It reports a fixed label and the number-popup icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.PopupPanelName;

public class NumberPopupTrigger extends TriggerTemplate {

    public NumberPopupTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getGlobal().getPopupManager().showPanel(PopupPanelName.NUMBER_PANEL.getName());
    }

    @Override
    public String getDescription() {
        return "数字";
    }

    @Override
    public Icon getIcon() {
        return Icon.NUMBER_POPUP;
    }
}
