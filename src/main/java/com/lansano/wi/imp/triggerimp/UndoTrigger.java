/*
 * A trigger that restores deleted characters through the input interface. It also offers the
 * latest entry of the DeletedTextHistory singleton as display content.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.Icon;
import com.lansano.wi.function.history.DeletedTextHistory;

public class UndoTrigger extends TriggerTemplate {

    public UndoTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        getGlobal().getKeyboardManager().getInputInterface().restoreDeletedCharacters();
    }

    @Override
    public String getDescription() {
        return "撤销";
    }

    @Override
    public String getDisplayContent() {
        // The last deleted text is converted to a String. When the history returns null, null is
        // passed on, which matches the base default.
        CharSequence text = DeletedTextHistory.getInstance().getLastDeleted();
        return text == null ? null : String.valueOf(text);
    }

    @Override
    public Icon getIcon() {
        return Icon.UNDO;
    }

    @Override
    public boolean mayNeedDisplayContent() {
        return true;
    }
}
