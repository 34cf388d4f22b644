package com.lansano.wi.core.key;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.define.SlideDirection;

/**
 * One component of a key, made by reflection from its keyboard's layout table and joined to its
 * key, keyboard and global context before initAfterCreate. A slide component is also given its
 * direction first.
 */
public interface KeyComponent {
    void setKey(Key key);
    void setKeyboard(KeyboardView keyboard);
    void setGlobal(GlobalContext global);
    void setInitDirection(SlideDirection direction);
    void initAfterCreate();
    void resetInTouchStatus();
}
