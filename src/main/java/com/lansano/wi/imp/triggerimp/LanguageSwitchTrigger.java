/*
 * A trigger that flips the keyboard manager's main input type between Chinese and English. It
 * reports a fixed label and the earth icon.
 */
package com.lansano.wi.imp.triggerimp;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.Container;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.InputType;

public class LanguageSwitchTrigger extends TriggerTemplate {

    public LanguageSwitchTrigger(GlobalContext global) {
        super(global);
    }

    @Override
    public void doAction() {
        Container container = getGlobal().getKeyboardManager();
        // Only CHINESE switches to ENGLISH. Any other current type switches to CHINESE, including
        // a type that is neither. The second argument is always null.
        if (container.getCurrentMainInputType() == InputType.CHINESE) {
            container.switchToInputType(InputType.ENGLISH, null);
        } else {
            container.switchToInputType(InputType.CHINESE, null);
        }
    }

    @Override
    public String getDescription() {
        return "中英";
    }

    @Override
    public Icon getIcon() {
        return Icon.EARTH_ICON;
    }
}
