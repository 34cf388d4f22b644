/*
 * A trigger that calls moveCursorToHead on the keyboard manager's input interface. It reports a
 * fixed label and the line-head icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;

public class LineStartTrigger extends TriggerTemplate {

    public LineStartTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getInputInterface().moveCursorToHead();
    }

    @Override
    public String getDescription() {
        return "行首";
    }

    @Override
    public Icon getIcon() {
        return Icon.MOVE_TO_LINE_HEAD;
    }
}
