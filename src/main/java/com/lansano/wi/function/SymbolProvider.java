/*
 * Puts the up-slide symbol components on the letter keys of the full English and Chinese keyboards
 * and takes them off, keeping the on/off state in UpSlideSymbolSettings. initialize reads the
 * saved state and must run before enable or disable, because setEnabled uses the context and
 * global it stores. enable and disable go through setEnabled, which has the base class's
 * applyToKeyboards call configureKeys or removeKeys on each supported keyboard, then redraws and
 * saves the new state. getSymbol gives the text an up slide inputs.
 */
package com.lansano.wi.function;

import android.content.Context;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyComponentName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.define.keyname.QKNumberKeyName;
import com.lansano.wi.function.base.AbstractKeyFunction;
import com.lansano.wi.imp.keyimp.KeyTexts;
import com.lansano.wi.imp.keyimp.slideAction.QKUpSymbolSlideAction;
import com.lansano.wi.imp.keyimp.slideDisplay.QKUpSymbolSlideDisplay;
import com.lansano.wi.settings.UpSlideSymbolSettings;

/**
 * Up-slide symbols: an up slide on a letter of the full keyboards inputs the key that stands in
 * the same row and column of the full number keyboard (Q to P the digits, the other two rows its
 * symbols). On by default.
 */
public final class SymbolProvider extends AbstractKeyFunction {

	private static final SymbolProvider INSTANCE = new SymbolProvider();
	private final UpSlideSymbolSettings settings = UpSlideSymbolSettings.instance;
	private Context context;
	private GlobalContext global;
	private boolean enabled;

	private SymbolProvider() {
	}

	public static SymbolProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * Keys before Z keep their index on the number keyboard, and from Z on the index moves one
	 * further. So, with Z at index z, Z reads number key z+1 and the key after it reads z+2.
	 */
	public String getSymbol(KeyboardName keyboard, KeyName key) {
		int index = key.getIndex() < QKEnglishKeyName.Z.getIndex() ? key.getIndex() : key.getIndex() + 1;
		return KeyTexts.getLabel(KeyboardName.QK_NUMBER, QKNumberKeyName.valueOf(index));
	}

	@Override
	public void initialize(Context context, GlobalContext global) {
		this.context = context;
		this.global = global;
		enabled = settings.getBoolean(context, settings.getFuncStatus());
	}

	@Override
	public FunctionName configureKeys(KeyFinder finder, KeyboardName name) {
		// For indices 0 through M inclusive, both the slide action and the slide display are put
		// with the UP_SLIDE_SYMBOL tag, which removeKeys later removes by. Returning null means no
		// function had to give way.
		for (int i = 0; i <= QKEnglishKeyName.M.getIndex(); i++) {
			KeyName key = QKEnglishKeyName.valueOf(i);
			finder.putComponent(QKUpSymbolSlideAction.class, key, KeyComponentName.SLIDE_ACTION_UP, false, FunctionName.UP_SLIDE_SYMBOL);
			finder.putComponent(QKUpSymbolSlideDisplay.class, key, KeyComponentName.SLIDE_DISPLAY_UP, false, FunctionName.UP_SLIDE_SYMBOL);
		}
		return null;
	}

	@Override
	protected FunctionName removeKeys(KeyFinder finder, KeyboardName name) {
		return finder.removeFunction(false, FunctionName.UP_SLIDE_SYMBOL);
	}

	@Override
	public boolean supports(KeyboardName name) {
		return name == KeyboardName.QK_ENGLISH || name == KeyboardName.QK_CHINESE;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public FunctionName enable() {
		// When the function is already on (or, in disable, already off), null comes back without
		// touching the keyboards or the saved setting.
		return enabled ? null : setEnabled(true);
	}

	@Override
	public FunctionName disable() {
		return enabled ? setEnabled(false) : null;
	}

	private FunctionName setEnabled(boolean on) {
		try {
			FunctionName failed = applyToKeyboards(on, global.getKeyboardManager().getAllKeyboard(), global);
			// When a function had to give way, it is returned, and enabled, the saved setting and
			// the current keyboard's drawing are left as they were.
			if (failed != null) {
				return failed;
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		global.getKeyboardManager().redrawCurrent();
		enabled = on;
		settings.setBoolean(context, settings.getFuncStatus(), on);
		return null;
	}
}
