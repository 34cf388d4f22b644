/*
 * A trigger that calls moveCursorToTail on the keyboard manager's input interface. It reports a
 * fixed label and the line-end icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;

public class LineEndTrigger extends TriggerTemplate {

    public LineEndTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getInputInterface().moveCursorToTail();
    }

    @Override
    public String getDescription() {
        return "行尾";
    }

    @Override
    public Icon getIcon() {
        return Icon.MOVE_TO_LINE_END;
    }
}
