/*
 * A trigger whose action calls copy on the input interface that the keyboard manager holds. It
 * reports a fixed label and the copy icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;

public class CopyTrigger extends TriggerTemplate {

    public CopyTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getInputInterface().copy();
    }

    @Override
    public String getDescription() {
        return "复制";
    }

    @Override
    public Icon getIcon() {
        return Icon.COPY;
    }
}
