/*
 * A trigger that calls inputBackAll on the global input engine, not on the keyboard's input
 * interface. It reports a fixed label and the delete-all icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;

public class DeleteAllTrigger extends TriggerTemplate {

    public DeleteAllTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getGlobal().getInputEngine().inputBackAll();
    }

    @Override
    public String getDescription() {
        return "全删";
    }

    @Override
    public Icon getIcon() {
        return Icon.DELETE_ALL;
    }
}
