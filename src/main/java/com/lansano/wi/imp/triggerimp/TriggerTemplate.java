/*
 * Base class for the keyboard triggers. It keeps the global context passed at construction and
 * gives subclasses helpers that reach the keyboard manager's input and view interfaces. Subclasses
 * supply the action, label and icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.KeyTrigger;
import com.lansano.wi.ui.callback.InputInterface;
import com.lansano.wi.ui.callback.PopupLayerCallbacks;

public abstract class TriggerTemplate implements KeyTrigger {
    private GlobalContext mGlobal;

    public TriggerTemplate(GlobalContext global) {
        this.mGlobal = global;
    }

    /**
     * The defaults are null content and false from mayNeedDisplayContent. The paste and undo
     * triggers override both methods together.
     */
    @Override
    public String getDisplayContent() {
        return null;
    }

    protected GlobalContext getGlobal() {
        return this.mGlobal;
    }

    /**
     * The interface is looked up on every call, not cached, so each call uses whatever interface
     * the keyboard manager holds at that moment.
     */
    protected InputInterface getInputInterface() {
        return mGlobal.getKeyboardManager().getInputInterface();
    }

    protected PopupLayerCallbacks getViewInterface() {
        return mGlobal.getKeyboardManager().getViewInterface();
    }

    @Override
    public boolean mayNeedDisplayContent() {
        return false;
    }
}
