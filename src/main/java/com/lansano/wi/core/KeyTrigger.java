package com.lansano.wi.core;

import com.lansano.wi.define.Icon;

/**
 * An action a slide on a key can run, with what shows for it.
 */
public interface KeyTrigger {
    void doAction();
    String getDescription();
    Icon getIcon();
    String getDisplayContent();
    boolean mayNeedDisplayContent();
}
