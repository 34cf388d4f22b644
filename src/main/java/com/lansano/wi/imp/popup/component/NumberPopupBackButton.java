/*
 * Backspace key of the number popup, in the third column of the fourth key row. A press arms a
 * message that, after 400 ms, deletes one character and re-posts itself every 50 ms. Release, a
 * reset, or moving off the key once repeating has started stops it. mIsRepeatDelete keeps the
 * release from deleting once more after repeats.
 */
package com.lansano.wi.imp.popup.component;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.lansano.wi.define.Icon;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.draw.KeyRenderer;
import com.lansano.wi.draw.style.KeyStyleTouchType;
import com.lansano.wi.imp.popup.PopupComponentTemplate;
import com.lansano.wi.settings.KeyLayoutMetrics;

/**
 * 数字弹出面板中的退格键的实现。
 */
public class NumberPopupBackButton extends PopupComponentTemplate {
	private final Rect mRect = new Rect();

	private boolean mIsDown;

	boolean mIsRepeatDelete;
	private static final int MSG_DELETE = 0;
	private static final int REPEAT_START_DELAY = 400;
	private static final int REPEAT_INTERVAL = 50;
	/**
	 * Each delete re-posts the message, so only removeMessages ends the repeat.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == MSG_DELETE) {
				mIsRepeatDelete = true;// 已经发出过重复
				onDeleteAction();
				mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_DELETE), REPEAT_INTERVAL);
			}
			return true;
		}
	});

	
	@Override
	public void initAfterCreate() {
		refreshSize();
	}

	@Override
	public void beforeShown() {
	}

	@Override
	public void afterHidden() {
	}

	@Override
	public void refreshSize() {
		// Third column, fourth row: with padding 10, keyWidth 100 and keyHeight 80 the key spans
		// (210, 250) to (310, 330).
		mRect.set(KeyLayoutMetrics.padding + 2 * KeyLayoutMetrics.keyWidth, KeyLayoutMetrics.padding + 3 * KeyLayoutMetrics.keyHeight, KeyLayoutMetrics.padding + 3		* KeyLayoutMetrics.keyWidth, KeyLayoutMetrics.padding + 4 * KeyLayoutMetrics.keyHeight);
	}

	@Override
	public Rect getComponentRegion() {
		return mRect;
	}

	@Override
	public void resetInTouchStatus() {
		mHandler.removeMessages(MSG_DELETE);
		mIsRepeatDelete = false;
		mIsDown = false;
	}

	@Override
	public void onActionDown(int x, int y, MotionEvent ev) {
		mIsDown = true;
		getPopupPanel().invalidate();
		mIsRepeatDelete = false;
		mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_DELETE),	REPEAT_START_DELAY);
	}

	@Override
	public void onActionMove(int x, int y, MotionEvent ev, SlideDirection dir) {
		// Before the first repeat, moving off the key does not cancel the pending delete.
		if (mIsRepeatDelete && !mRect.contains(x, y)) {
			mHandler.removeMessages(MSG_DELETE);
		}
	}

	@Override
	public void onActionUp(int x, int y, MotionEvent ev, SlideDirection dir) {
		mIsDown = false;
		getPopupPanel().invalidate();
		mHandler.removeMessages(MSG_DELETE);
		// On release, a tap deletes one character (unless holding it has already repeated the
		// delete), a left slide deletes everything, and an up slide restores what was deleted.
		// Other directions do nothing.
		if(dir == SlideDirection.NO_DIRECTION && !mIsRepeatDelete){
			onDeleteAction();
		}else if(dir == SlideDirection.LEFT){
			onDeleteAllAction();
		}else if(dir == SlideDirection.UP){
			onRestoreDeleteAction();
		}

	}
	
	final void onDeleteAction() {
		getGlobal().getInputEngine().inputBack();
	}

	private void onDeleteAllAction() {
		getGlobal().getInputEngine().inputBackAll();
	}
	
	private void onRestoreDeleteAction(){
		getGlobal().getKeyboardManager().getInputInterface().restoreDeletedCharacters();
	}

	@Override
	public void drawComponent(Canvas canvas) {
		KeyStyleTouchType type = mIsDown ? KeyStyleTouchType.PRESSED : KeyStyleTouchType.NORMAL;
		KeyRenderer.drawIconKey(canvas, mRect, false, Icon.DEL_ARROW, type, getComponentName().getSizeTag(), getComponentName());
	}
}
