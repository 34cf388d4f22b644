/*
 * Runs the one-hand keyboard mode. It keeps a hand type stored in SizeSettings, scales the
 * keyboard through the static ScreenMetrics.keyboardRatio, and draws and hit-tests three controls
 * placed at KeyboardLayout's delete, enter and symbol positions. handleTouch reads the static
 * KeyboardLayout.handType rather than the handType field. Every change goes through refreshLayout,
 * which reinitializes SettingsStore, rebuilds the rects, and resizes and redraws the keyboard,
 * candidate view and extend panel. In floating mode, dragging the keyboard's inner edge rescales
 * it. enable, disable and isEnabled do nothing.
 */
package com.lansano.wi.function;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SingleHandType;
import com.lansano.wi.keyboard.feature.DoubleSpaceFunction;
import com.lansano.wi.core.layout.KeyFinder;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.settings.SettingsStore;
import com.lansano.wi.settings.SizeSettings;

/**
 * 单手模式功能类
 */
public class SingleHandFunction implements DoubleSpaceFunction {
	private static final SingleHandFunction INSTANCE = new SingleHandFunction();
	private SizeSettings settingStore = SizeSettings.instance;
	private Context context;
	private GlobalContext keyboardHost;
	private SingleHandType handType;
	/**
	 * The three control rects are rebuilt by updateRects from the current KeyboardLayout values.
	 */
	private Rect swapRect;
	private Rect normalModeRect;
	private Rect toggleRect;
	/**
	 * True from an ACTION_DOWN near the keyboard edge until the next ACTION_UP or ACTION_CANCEL.
	 */
	private boolean dragging = false;
	private boolean floatingMode = false;
	private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static SingleHandFunction getInstance() {
		return INSTANCE;
	}

	/**
	 * Builds the rects from whatever KeyboardLayout holds at class load, so they are non-null
	 * before initialize.
	 */
	private SingleHandFunction() {
		controlPaint.setTextAlign(Paint.Align.CENTER);
		updateRects();
	}

	public FunctionName findKey(KeyFinder finder, KeyboardName keyboardName) {
		return null;
	}

	@Override
	public void initialize(Context context, GlobalContext keyboardHost) {
		this.context = context;
		this.keyboardHost = keyboardHost;
		// valueOf throws IllegalArgumentException if the stored string names no SingleHandType.
		handType = SingleHandType.valueOf(settingStore.getString(context,
				settingStore.getSingleHandType()));
		// the sizes are loaded by now, after this instance was made
		updateRects();
	}

	/**
	 * 设置手型
	 */
	public void setHandType(SingleHandType handType) {
		this.handType = handType;
		settingStore.setString(context,
				settingStore.getSingleHandType(), handType.toString());
		refreshLayout();
	}

	/**
	 * 设置整体键盘尺寸
	 */
	public void setScale(double keyboardRatio) {
		// A static value shared with the rest of the settings; refreshLayout then rebuilds the
		// sizes and views.
		ScreenMetrics.keyboardRatio = keyboardRatio;
		refreshLayout();
	}

	// 返回值是False表示被我们的逻辑所消耗
	public boolean handleTouch(int x, int y, MotionEvent ev) {
		// The checks run in order: the normal rect, then the swap rect, then the toggle. The first
		// two fire on any action, including down and move, while the toggle waits for ACTION_UP.
		// The normal and swap controls are ignored while floating.
		if (normalModeRect.contains(x, y) && KeyboardLayout.handType != SingleHandType.NORMAL && !floatingMode) {
			setHandType(SingleHandType.NORMAL);
		} else if (swapRect.contains(x, y) && KeyboardLayout.handType != SingleHandType.NORMAL && !floatingMode) {
			if (KeyboardLayout.handType == SingleHandType.RIGHTHAND)
				setHandType(SingleHandType.LEFTHAND);
			else
				setHandType(SingleHandType.RIGHTHAND);
		} else if (toggleRect.contains(x, y) && KeyboardLayout.handType != SingleHandType.NORMAL && ev.getAction() == MotionEvent.ACTION_UP) {
			floatingMode = !floatingMode;
			refreshLayout();
		} else if (floatingMode) {
			// marginLeft is the x of the keyboard's inner edge. For example, with screenWidth 1080
			// and layoutWidth 800, a right-hand keyboard gives 1080 - 800 = 280, and a left-hand
			// one gives 800.
			int marginLeft;
			if (KeyboardLayout.handType == SingleHandType.LEFTHAND) {
				marginLeft = KeyboardLayout.layoutWidth;
			} else {
				marginLeft = ScreenMetrics.screenWidth - KeyboardLayout.layoutWidth;
			}
			switch (ev.getAction()) {
			case (MotionEvent.ACTION_DOWN):
				// The grab zone is within screenWidth/20 pixels of the edge. With 1080 that is 54,
				// so with marginLeft 280 a down at x 227 through 333 starts a drag.
				if (Math.abs(marginLeft - x) < ScreenMetrics.screenWidth / 20) {
					dragging = true;
				}
				break;
			case (MotionEvent.ACTION_UP):
			case (MotionEvent.ACTION_CANCEL):
				if (dragging) {
					// Converts x to a fraction of the screen width, mirrored for the right hand,
					// and clamps it to 0.6625 through 0.875. For example, a right hand at x=300 on
					// 1080 gives 1 - 0.278 = 0.722, and x=100 gives 0.907, clamped to 0.875.
					double xRatio = x * 1.0 / ScreenMetrics.screenWidth;
					if (KeyboardLayout.handType == SingleHandType.RIGHTHAND) {
						xRatio = 1 - xRatio;
					}
					xRatio = Math.min(0.875, Math.max(0.6625, xRatio));
					setScale(xRatio);
					dragging = false;
				}
				break;
			case (MotionEvent.ACTION_MOVE):
				if (dragging) {
					// Same computation, but the drag stays active, so each move event triggers a
					// full refreshLayout through setScale.
					double xRatio = x * 1.0 / ScreenMetrics.screenWidth;
					if (KeyboardLayout.handType == SingleHandType.RIGHTHAND) {
						xRatio = 1 - xRatio;
					}
					xRatio = Math.min(0.875, Math.max(0.6625, xRatio));
					setScale(xRatio);
				}
				break;
			}
		} else {
			// True means the touch was not taken by these controls. Every matched branch falls to
			// false, including floating-mode events with no drag in progress.
			return true;
		}
		return false;
	}
	
	/**
	 * Draws the controls of the strip beside the one-hand keyboard at their rects, each a solid
	 * shape with its word: back to normal, swap hands and the floating toggle (lit when floating).
	 */
	public void drawControls(Canvas canvas) {
		drawControl(canvas, controlPaint, normalModeRect, 0xFF1E88E5, "退出");
		drawControl(canvas, controlPaint, swapRect, 0xFF43A047, "换手");
		drawControl(canvas, controlPaint, toggleRect, floatingMode ? 0xFFFB8C00 : 0xFF757575, "悬浮");
	}

	private static void drawControl(Canvas canvas, Paint paint, Rect rect, int color, String word) {
		paint.setColor(color);
		canvas.drawRect(rect, paint);
		paint.setColor(Color.WHITE);
		// The text size is half the rect width. The baseline is shifted down by a third of the
		// text size to center the word roughly vertically.
		paint.setTextSize(rect.width() / 2f);
		canvas.drawText(word, rect.exactCenterX(), rect.exactCenterY() + paint.getTextSize() / 3, paint);
	}

	public boolean supportsKeyboard(KeyboardName keyboardName) {
		return true;
	}

	public boolean isFloating() {
		return floatingMode;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	/**
	 * SettingsStore is reinitialized first, then the rects and views are rebuilt; keyboardHost
	 * must be set by initialize before this runs.
	 */
	public void refreshLayout() {
		// 重新初始化screen metrics
		SettingsStore.initialize(context);
		updateRects();
		// 重新刷新键盘数据
		keyboardHost.getKeyboardManager().refreshSize();
		keyboardHost.getKeyboardManager().redrawCurrent();
		keyboardHost.getKeyboardManager().getViewInterface().invalidateKeyboardLayer();
		keyboardHost.getCandidateView().invalidate();
		keyboardHost.getCandidateView().refreshSize();
		keyboardHost.getPopupManager().getExtendCandidatePanel().refreshSize();
	}

	@Override
	public FunctionName enable() {
		return null;
	}

	public void updateRects() {
		// A square of deleteSize with its top-left corner at deletePosition.
		normalModeRect = new Rect(KeyboardLayout.deletePosition.x, KeyboardLayout.deletePosition.y,
				KeyboardLayout.deletePosition.x + KeyboardLayout.deleteSize, KeyboardLayout.deletePosition.y + KeyboardLayout.deleteSize);
		// A rect two enterSize wide and two spaceWidth high around enterPosition. For example,
		// enter at (900,600) with enterSize 100 and spaceWidth 80 gives (850,560)-(1050,720).
		swapRect = new Rect(
				KeyboardLayout.enterPosition.x - KeyboardLayout.enterSize / 2,
				KeyboardLayout.enterPosition.y - KeyboardLayout.spaceWidth / 2,
				KeyboardLayout.enterPosition.x + 3 * KeyboardLayout.enterSize / 2,
				KeyboardLayout.enterPosition.y + 3 * KeyboardLayout.spaceWidth / 2
				);
		toggleRect = new Rect(KeyboardLayout.symbolPosition.x, KeyboardLayout.symbolPosition.y, 
				KeyboardLayout.symbolPosition.x + KeyboardLayout.symbolSize, KeyboardLayout.symbolPosition.y + KeyboardLayout.symbolSize);
	}

	@Override
	public FunctionName disable() {
		return null;
	}

	public SingleHandType getHandType() {
		return handType;
	}

}
