package com.lansano.wi.imp.keyimp.display;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lansano.wi.core.key.KeyView;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.keyname.SymbolKeyName;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.function.SymbolCategory;
import com.lansano.wi.function.SymbolFunction;
import com.lansano.wi.function.SymbolManager;
import com.lansano.wi.function.SymbolMainType;
import com.lansano.wi.imp.keyimp.KeyComponentTemplate;
import com.lansano.wi.settings.KeyboardLayout;

/**
 * An area of the symbol keyboard's top row, in cells: the main categories, the symbols of the
 * chosen category (in the list beside the sub-categories when it has some, else in the wider
 * list) and the sub-categories. The chosen category and sub-category show pressed.
 */
public class SymbolAreaView extends KeyComponentTemplate implements KeyView {

	/**
	 * The texts shown in the area of that key, none for a list that is not in use.
	 */
	public static String[] getTexts(SymbolKeyName key) {
		SymbolFunction function = SymbolManager.getInstance().getSymbolFunction();
		SymbolCategory[] subCategories = function.getMainType().getSubCategories();
		switch (key) {
		case MAIN_CAT_AREA:
			String[] names = new String[SymbolMainType.values().length];
			for (SymbolMainType type : SymbolMainType.values()) {
				names[type.ordinal()] = type.getTypeName();
			}
			return names;
		case SUB_CAT:
			String[] subNames = new String[subCategories.length];
			for (SymbolCategory category : subCategories) {
				subNames[category.getIndex()] = category.getTypeName();
			}
			return subNames;
		case WITH_SUB_CAT_LIST:
			return subCategories.length > 0 ? function.getSymbols() : new String[0];
		default:
			return subCategories.length == 0 ? function.getSymbols() : new String[0];
		}
	}

	/**
	 * The cells of the area: a column for the category lists, four rows for the symbols, as many
	 * columns as fit cells a tenth (or, for longer texts, a quarter) of the keyboard wide.
	 */
	public static Rect getCell(SymbolKeyName key, Rect region, String[] texts, int index) {
		if (key == SymbolKeyName.MAIN_CAT_AREA || key == SymbolKeyName.SUB_CAT) {
			int height = region.height() / Math.max(texts.length, 1);
			return new Rect(region.left, region.top + index * height, region.right, region.top + (index + 1) * height);
		}
		int longest = 0;
		for (String text : texts) {
			longest = Math.max(longest, text.length());
		}
		int columns = Math.max(1, region.width() * (longest > 2 ? 4 : 10) / KeyboardLayout.layoutWidth);
		int width = region.width() / columns;
		int height = region.height() / 4;
		int row = index / columns;
		int column = index % columns;
		if (row >= 4) {
			return null;
		}
		return new Rect(region.left + column * width, region.top + row * height, region.left + (column + 1) * width,
				region.top + (row + 1) * height);
	}

	private boolean isChosen(SymbolKeyName key, int index) {
		SymbolFunction function = SymbolManager.getInstance().getSymbolFunction();
		if (key == SymbolKeyName.MAIN_CAT_AREA) {
			return function.getMainType().ordinal() == index;
		}
		if (key == SymbolKeyName.SUB_CAT) {
			return function.getCustomSymbols() == null ? index == 0 : function.getCustomSymbols().getIndex() == index;
		}
		return false;
	}

	@Override
	public void drawKey(Canvas canvas) {
		SymbolKeyName key = (SymbolKeyName) getKey().getKeyName();
		Rect region = getKey().getKeyLayout().getKeyDrawRegion();
		String[] texts = getTexts(key);
		for (int i = 0; i < texts.length; i++) {
			Rect cell = getCell(key, region, texts, i);
			if (cell != null) {
				KeyRenderer.drawKey(canvas, cell, texts[i],
						isChosen(key, i) ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL, key);
			}
		}
	}

	@Override
	public void initAfterCreate() {
	}

	@Override
	public void resetInTouchStatus() {
	}

	@Override
	public void goReverseColor() {
	}

	@Override
	public void goNormalColor() {
	}

	@Override
	public void refreshPinWhileMove(int x, int y, SlideDirection direction) {
	}

	@Override
	public void removePinDelayed() {
	}
}
