/*
 * A trigger that calls selectAll on the keyboard manager's input interface. It reports a fixed
 * label and the select-all icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;

public class SelectAllTrigger extends TriggerTemplate {

    public SelectAllTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getInputInterface().selectAll();
    }

    @Override
    public String getDescription() {
        return "全选";
    }

    @Override
    public Icon getIcon() {
        return Icon.SELECT_ALL;
    }
}
