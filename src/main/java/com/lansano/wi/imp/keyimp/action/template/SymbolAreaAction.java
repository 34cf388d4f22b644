package com.lansano.wi.imp.keyimp.action.template;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.wi.core.Container;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.keyname.SymbolKeyName;
import com.lansano.wi.function.SymbolFunction;
import com.lansano.wi.function.SymbolManager;
import com.lansano.wi.function.SymbolMainType;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.imp.keyimp.display.SymbolAreaView;
import com.lansano.wi.key.action.KeyActionListener;
import com.lansano.wi.settings.KeyboardMiscPrefs;

/**
 * A tap in an area of the symbol keyboard's top row: it chooses a category or sub-category, or
 * commits a symbol (a pair with the cursor between its halves), which then counts as used; unless
 * the symbol keyboard is locked, it then goes back to the keyboard it came from. The areas overlap:
 * a tap goes to the area in use where it lands, whichever area's key took it.
 */
public class SymbolAreaAction extends KeyComponentTemplate implements KeyActionListener {

	private int downCell = -1;

	@Override
	public void initAfterCreate() {
	}

	@Override
	public void resetInTouchStatus() {
		downCell = -1;
	}

	private static final SymbolKeyName[] AREAS = { SymbolKeyName.MAIN_CAT_AREA, SymbolKeyName.SUB_CAT,
			SymbolKeyName.WITH_SUB_CAT_LIST, SymbolKeyName.LIST };

	/**
	 * The area in use that holds the point, or null.
	 */
	private SymbolKeyName findArea(int x, int y) {
		for (SymbolKeyName area : AREAS) {
			if (SymbolAreaView.getTexts(area).length > 0
					&& getKeyboard().getKey(area).getKeyLayout().getKeyDrawRegion().contains(x, y)) {
				return area;
			}
		}
		return null;
	}

	private int findCell(SymbolKeyName area, int x, int y) {
		Key key = getKeyboard().getKey(area);
		String[] texts = SymbolAreaView.getTexts(area);
		for (int i = 0; i < texts.length; i++) {
			Rect cell = SymbolAreaView.getCell(area, key.getKeyLayout().getKeyDrawRegion(), texts, i);
			if (cell != null && cell.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onActionDown(int x, int y, MotionEvent event) {
		SymbolKeyName area = findArea(x, y);
		downCell = area == null ? -1 : findCell(area, x, y);
	}

	@Override
	public void onActionMove(int x, int y, SlideDirection direction, MotionEvent event) {
	}

	@Override
	public void onActionUp(int x, int y, SlideDirection direction, MotionEvent event) {
		SymbolKeyName area = findArea(x, y);
		int cell = area == null ? -1 : findCell(area, x, y);
		if (cell < 0 || cell != downCell) {
			return;
		}
		SymbolFunction function = SymbolManager.getInstance().getSymbolFunction();
		Container container = getContainer();
		if (area == SymbolKeyName.MAIN_CAT_AREA) {
			function.setMainType(SymbolMainType.values()[cell]);
			function.setCustomSymbols(null);
		} else if (area == SymbolKeyName.SUB_CAT) {
			function.setCustomSymbols(function.getMainType().getSubCategories()[cell]);
		} else {
			String symbol = SymbolAreaView.getTexts(area)[cell];
			if (function.isPair()) {
				container.getInputInterface().commitPairSymbolToScreen(symbol);
			} else {
				container.getInputInterface().commitStringToScreen(symbol);
			}
			SymbolManager.getInstance().addFrequentSymbol(symbol);
			KeyboardMiscPrefs prefs = KeyboardMiscPrefs.instance;
			if (!prefs.getBoolean(getGlobal().getContext(), KeyboardMiscPrefs.getSymbolLocked())) {
				container.switchToInputType(container.getReturnInputType(), null);
				return;
			}
		}
		container.getViewInterface().invalidateKeyboardLayer();
	}
}
