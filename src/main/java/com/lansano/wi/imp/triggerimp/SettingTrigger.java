/*
 * A trigger that asks the global popup manager to show the panel registered under the
 * SETTING_PANEL name. It reports a fixed label and the gear icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.PopupPanelName;

public class SettingTrigger extends TriggerTemplate {

    public SettingTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getGlobal().getPopupManager().showPanel(PopupPanelName.SETTING_PANEL.getName());
    }

    @Override
    public String getDescription() {
        return "设置";
    }

    @Override
    public Icon getIcon() {
        return Icon.SETTING_GEAR_ICON;
    }
}
