/*
 * A trigger that opens the DIY popup panel for one type name, fixed when the trigger is built. The
 * one-argument constructor picks the DIYSTR type, while the label and icon stay constant.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.DiyPopType;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.PopupPanelName;
import com.lansano.wi.imp.popup.panel.DIYPopupPanel;

public class DiyPopupTrigger extends TriggerTemplate {
    private final String mDescription = "常用";
    private final String mTypeName;

    public DiyPopupTrigger(GlobalContext global) {
        super(global);
        // With no type name given, the DIYSTR type is used.
        this.mTypeName = DiyPopType.DIYSTR.name();
    }

    public DiyPopupTrigger(GlobalContext global, String typeName) {
        super(global);
        this.mTypeName = typeName;
    }

    @Override
    public void doAction() {
        // setType is a static call on the panel class, so every DiyPopupTrigger shares one stored
        // type. It runs before showPanel, so the type is already in place when the panel is asked
        // to open.
        DIYPopupPanel.setType(mTypeName);
        getGlobal().getPopupManager().showPanel(PopupPanelName.DIY_PANEL.getName());
    }

    @Override
    public String getDescription() {
        return this.mDescription;
    }

    @Override
    public Icon getIcon() {
        return Icon.POPUP_PANEL;
    }
}
