package com.lansano.wi.function;

/**
 * Whether text was committed while an input state is being followed: the committed flag is only
 * kept while the manager is enabled and the state is active.
 */
public class InputStateManager {

    private static final InputStateManager INSTANCE = new InputStateManager();

    private boolean enabled;
    private boolean active;
    private boolean committed;

    public static InputStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setCommitted(boolean committed) {
        this.committed = committed;
    }
}
