/*
 * Lays out and draws the candidate words from WordSelectFunction and turns a tap into a choice.
 * layoutCells runs again before every draw and every hit test, so the cells follow the current
 * words and sizes. pressed remembers the cell touched down, so only a release on that same cell
 * chooses a word.
 */
package com.lansano.wi.imp.candidate;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.painter.CandidateBarPainter;
import com.lansano.wi.draw.painter.TextPainter;
import com.lansano.wi.draw.style.CandidateStyle;
import com.lansano.wi.function.WordSelectFunction;
import com.lansano.wi.model.candidate.PanelComponent;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.KeyboardSizes;

import java.util.ArrayList;

/**
 * The words offered for what is composed, in cells from left to right as many as fit the bar,
 * each as wide as its word, left of the extend arrow; tapping a word chooses it.
 */
public class CandidateWordList extends PanelComponent {

	private final Rect region = new Rect();
	private final ArrayList<Rect> cells = new ArrayList<Rect>();
	private final Paint measure = new Paint();
	private int pressed = -1;

	@Override
	public void initAfterCreate() {
	}

	@Override
	public Rect getRegion() {
		// The width leaves 1.5 bar heights free at the right, exactly the area
		// HideKeyboardButton's region starts at, so the words never overlap the button.
		region.set(0, 0, KeyboardLayout.layoutWidth - KeyboardSizes.candidateBarHeight * 3 / 2, KeyboardSizes.candidateBarHeight);
		return region;
	}

	/**
	 * Works out the cells of the words offered now.
	 */
	private void layoutCells() {
		WordSelectFunction words = WordSelectFunction.getInstance();
		words.updateOffset();
		measure.setTextSize(KeyboardSizes.candidateTextSize);
		int height = KeyboardSizes.candidateBarHeight;
		int left = 0;
		cells.clear();
		for (int i = 0; i < words.getRemainingCount(); i++) {
			// Each cell is the text width plus half a bar height of padding, and at least one bar
			// height. With a height of 40, a word 30 wide gets max(40, 50) = 50, and a word 10
			// wide gets max(40, 30) = 40.
			int width = Math.max(height, (int) measure.measureText(words.getWordAt(i)) + height / 2);
			// Layout stops at the first word that does not fit, so later words are not shown even
			// if they are short enough.
			if (left + width > getRegion().right) {
				break;
			}
			cells.add(new Rect(left, 0, left + width, height));
			left += width;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		layoutCells();
		CandidateStyle style = KeyRenderer.getCandidateStyle();
		WordSelectFunction words = WordSelectFunction.getInstance();
		for (int i = 0; i < cells.size(); i++) {
			CandidateBarPainter.getInstance().draw(canvas, cells.get(i), style);
			// Only the cell under a touch that is still down is drawn in the pressed color.
			int color = i == pressed ? style.buttonTextColorPressed.value : style.gridText.value;
			TextPainter.getInstance().setTextSize(KeyboardSizes.candidateTextSize).draw(canvas, cells.get(i),
					words.getWordAt(i), color, null);
		}
	}

	/**
	 * The cell at x, or -1.
	 */
	public int findCell(int x, int y) {
		layoutCells();
		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onTouchEvent(int action, int x, int y, MotionEvent event) {
		int cell = findCell(x, y);
		if (action == MotionEvent.ACTION_DOWN) {
			pressed = cell;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A release over a different cell from the one touched down chooses nothing, and
			// CANCEL only resets pressed.
			if (action == MotionEvent.ACTION_UP && cell >= 0 && cell == pressed) {
				WordSelectFunction.getInstance().selectWordAt(cell);
			}
			pressed = -1;
		}
		// Redrawn after every event so the pressed color follows the touch.
		getGlobal().getKeyboardManager().getViewInterface().invalidateCandidateLayer();
	}
}
