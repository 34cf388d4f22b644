/*
 * A trigger whose action calls cut on the input interface that the keyboard manager holds. It
 * reports a fixed label and the cut icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;

public class CutTrigger extends TriggerTemplate {

    public CutTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getInputInterface().cut();
    }

    @Override
    public String getDescription() {
        return "剪切";
    }

    @Override
    public Icon getIcon() {
        return Icon.CUT;
    }
}
