/*
 * A keyboard trigger whose action asks the global popup manager to show the panel registered under
 * the CONTACTS_PANEL name. It reports a fixed label and the contact icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.PopupPanelName;

public class ContactsPopupTrigger extends TriggerTemplate {
    private final String mDescription = "联系人";

    public ContactsPopupTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getGlobal().getPopupManager().showPanel(PopupPanelName.CONTACTS_PANEL.getName());
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public Icon getIcon() {
        return Icon.CONTACT;
    }
}
