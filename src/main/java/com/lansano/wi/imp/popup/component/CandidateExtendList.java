package com.lansano.wi.imp.popup.component;

import android.graphics.Rect;

import com.lansano.wi.function.WordSelectFunction;
import com.lansano.wi.settings.KeyboardLayoutManager;

/**
 * All the words offered for what is composed, four to a row over the keyboard; a tap chooses one,
 * and the panel closes when the composition is done.
 */
public class CandidateExtendList extends PopupTextList {

	@Override
	protected void layout(Rect region) {
		region.set(0, 0, KeyboardLayoutManager.width * 5 / 6, KeyboardLayoutManager.height);
	}

	@Override
	protected int getColumns() {
		return 4;
	}

	@Override
	protected int getRowHeight() {
		return KeyboardLayoutManager.height / 4;
	}

	@Override
	protected int getItemCount() {
		WordSelectFunction.getInstance().updateOffset();
		return WordSelectFunction.getInstance().getRemainingCount();
	}

	@Override
	protected String getItem(int index) {
		return WordSelectFunction.getInstance().getWordAt(index);
	}

	@Override
	protected void onItemTapped(int index) {
		WordSelectFunction.getInstance().selectWordAt(index);
		CandidateExtendKey.closeWhenComposed(this);
	}
}
