package com.lansano.wi.function;

import com.lansano.ime.GlobalContext;
import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.core.KeyTrigger;
import com.lansano.wi.define.TriggerPoint;
import com.lansano.wi.imp.triggerimp.ContactsPopupTrigger;
import com.lansano.wi.imp.triggerimp.CopyTrigger;
import com.lansano.wi.imp.triggerimp.CutTrigger;
import com.lansano.wi.imp.triggerimp.DeleteAllTrigger;
import com.lansano.wi.imp.triggerimp.DiyPopupTrigger;
import com.lansano.wi.imp.triggerimp.LanguageSwitchTrigger;
import com.lansano.wi.imp.triggerimp.LineEndTrigger;
import com.lansano.wi.imp.triggerimp.LineStartTrigger;
import com.lansano.wi.imp.triggerimp.NumberPopupTrigger;
import com.lansano.wi.imp.triggerimp.PasteTrigger;
import com.lansano.wi.imp.triggerimp.SelectAllTrigger;
import com.lansano.wi.imp.triggerimp.SettingTrigger;
import com.lansano.wi.imp.triggerimp.UndoTrigger;
import com.lansano.wi.settings.TriggerSettings;

/**
 * The trigger run at each trigger point of the keyboard: the one chosen for it in the custom keys
 * screen (TriggerSettings), else by default delete all on the delete keys' left slide; on the up
 * slides, undo on delete, select all on space, paste on enter, the number popup on the number key
 * and the settings popup on the language key.
 */
public class TriggerFactory {

	/** The triggers that can be chosen, in the order the custom keys screen lists them. */
	public static final Class[] TRIGGERS = { CopyTrigger.class, CutTrigger.class, PasteTrigger.class,
			SelectAllTrigger.class, LineStartTrigger.class, LineEndTrigger.class, DeleteAllTrigger.class,
			UndoTrigger.class, LanguageSwitchTrigger.class, SettingTrigger.class, NumberPopupTrigger.class,
			ContactsPopupTrigger.class, DiyPopupTrigger.class };

	private static final TriggerFactory INSTANCE = new TriggerFactory();

	public static TriggerFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * A new trigger of the class, one of TRIGGERS.
	 */
	public static KeyTrigger newTrigger(Class trigger, GlobalContext global) {
		try {
			return (KeyTrigger) trigger.getConstructor(GlobalContext.class).newInstance(global);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A new trigger for the point, or null for none.
	 */
	public KeyTrigger getTrigger(TriggerPoint point) {
		if (point == null) {
			return null;
		}
		GlobalContext global = KeyboardManagerProvider.getInstance();
		TriggerSettings settings = TriggerSettings.instance;
		String chosen = settings.getString(global.getContext(), settings.getTrigger(point));
		for (Class trigger : TRIGGERS) {
			if (trigger.getSimpleName().equals(chosen)) {
				return newTrigger(trigger, global);
			}
		}
		switch (point) {
		case DELETE_LEFT_SLIDE:
			return new DeleteAllTrigger(global);
		case BACK_UP_SLIDE:
			return new UndoTrigger(global);
		case SPACE_UP_SLIDE:
			return new SelectAllTrigger(global);
		case ENTER_UP_SLIDE:
			return new PasteTrigger(global);
		case SWITCH_NUMBER_UP_SLIDE:
			return new NumberPopupTrigger(global);
		case SWITCH_LANGUAGE_UP_SLIDE:
			return new SettingTrigger(global);
		default:
			return null;
		}
	}
}
