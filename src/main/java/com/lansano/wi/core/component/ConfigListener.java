package com.lansano.wi.core.component;

import com.lansano.wi.define.FunctionName;

/**
 * A component told when a key function's configuration changes.
 */
public interface ConfigListener {
    void updateConfig(FunctionName name);
}
