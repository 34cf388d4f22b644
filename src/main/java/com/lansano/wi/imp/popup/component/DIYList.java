package com.lansano.wi.imp.popup.component;

import android.graphics.Rect;

import com.lansano.wi.define.popupname.DIYPopupName;
import com.lansano.wi.function.WordStore;
import com.lansano.wi.settings.VibrateManager;

import java.util.ArrayList;

/**
 * The phrases of the "常用" popup, the words the user defined, two to a row; a tap types one and
 * closes the popup unless it is locked.
 */
public class DIYList extends PopupTextList {

	private ArrayList<String> mWords = new ArrayList<String>();

	@Override
	protected void layout(Rect region) {
		int inset = VibrateManager.inset;
		region.set(inset, inset, inset + (VibrateManager.width - 2 * inset) * 4 / 5, VibrateManager.height - inset);
	}

	@Override
	public void beforeShown() {
		super.beforeShown();
		mWords = WordStore.getInstance().getWords();
	}

	@Override
	protected int getColumns() {
		return 2;
	}

	@Override
	protected int getRowHeight() {
		return (VibrateManager.height - 2 * VibrateManager.inset) / 4;
	}

	@Override
	protected int getItemCount() {
		return mWords.size();
	}

	@Override
	protected String getItem(int index) {
		return mWords.get(index);
	}

	@Override
	protected void onItemTapped(int index) {
		getGlobal().getKeyboardManager().getInputInterface().commitStringToScreen(mWords.get(index));
		if (!((DIYPopupManagerButton) getPopupPanel().getComponent(DIYPopupName.LOCK)).isLocked()) {
			getGlobal().getPopupManager().hideCurrentPanel();
		}
	}
}
