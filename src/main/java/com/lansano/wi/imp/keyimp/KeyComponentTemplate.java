package com.lansano.wi.imp.keyimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.core.key.KeyComponent;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.define.SlideDirection;

/**
 * Base of the key components: the key, keyboard and global context it is joined to. A component
 * that is not a slide component ignores its direction.
 */
public abstract class KeyComponentTemplate implements KeyComponent {

    private Key key;
    private KeyboardView keyboard;
    private GlobalContext global;

    public Key getKey() {
        return key;
    }

    public KeyboardView getKeyboard() {
        return keyboard;
    }

    public Container getContainer() {
        return keyboard.getContainer();
    }

    public GlobalContext getGlobal() {
        return global;
    }

    @Override
    public void setKey(Key key) {
        this.key = key;
    }

    @Override
    public void setKeyboard(KeyboardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void setGlobal(GlobalContext global) {
        this.global = global;
    }

    @Override
    public void setInitDirection(SlideDirection direction) {
    }
}
