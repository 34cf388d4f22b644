/*
 * A trigger that pastes through the keyboard manager's input interface. Unlike the base default,
 * it says it may need display content. It takes that content from the paste content held by the
 * AppConfig singleton.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;
import com.lansano.wi.function.AppConfig;

public class PasteTrigger extends TriggerTemplate {

    public PasteTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getInputInterface().paste();
    }

    @Override
    public String getDescription() {
        return "粘贴";
    }

    @Override
    public String getDisplayContent() {
        return AppConfig.getInstance().getPasteContent();
    }

    @Override
    public Icon getIcon() {
        return Icon.PASTE;
    }

    @Override
    public boolean mayNeedDisplayContent() {
        return true;
    }
}
