package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.container.KeyTrigger;
import com.lansano.wi.container.interfaces.InputInterface;
import com.lansano.wi.container.interfaces.PopupLayerCallbacks;

/**
 * Base for triggers. It holds the global context and gives defaults for showing no extra content.
 */
public abstract class TriggerTemplate implements KeyTrigger {
    private GlobalContext mGlobal;

    public TriggerTemplate(GlobalContext global) {
        this.mGlobal = global;
    }

    /**
     * A subclass that overrides this should also return true from mayNeedDisplayContent.
     */
    @Override
    public String getDisplayContent() {
        return null;
    }

    protected GlobalContext getGlobal() {
        return this.mGlobal;
    }

    protected InputInterface getInputInterface() {
        // Looked up on every call, not cached, so it follows the container's current input
        // interface.
        return mGlobal.getContainer().getInputInterface();
    }

    protected PopupLayerCallbacks getViewInterface() {
        return mGlobal.getContainer().getViewInterface();
    }

    @Override
    public boolean mayNeedDisplayContent() {
        return false;
    }
}
