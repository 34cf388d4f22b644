/*
 * Full-screen handwriting popup that either passes touches to the keyboard or candidate bar
 * beneath it, or treats them as ink. Ink points go to HandwritingRecognizer and are drawn as
 * variable-width quadratic curves onto the canvas from HandwritingScreenFunction, and
 * drawComponent paints that singleton's bitmap. The touch-down decides the route, and that choice
 * together with m_IsCleared steers the move and up events that follow. Ending an inked stroke
 * schedules recognition 500 ms later, and a down that starts new ink cancels it, so several
 * strokes can form one character. Short taps count toward a double tap that clears and hides the
 * panel.
 */
package com.lansano.wi.imp.popup.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.lansano.wi.define.CandidatePanelName;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.function.HandwritingScreenFunction;
import com.lansano.wi.imp.popup.PopupComponentTemplate;
import com.lansano.wi.jni.HandwritingRecognizer;
import com.lansano.wi.jni.InputStateController;
import com.lansano.wi.jni.WIInputMethod;
import com.lansano.wi.jni.WIInputMethodNK;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.KeyboardSizes;
import com.lansano.wi.settings.ScreenMetrics;

import java.util.LinkedList;

public class HandWriteScreenView extends PopupComponentTemplate {
	private Paint mPaint;
	private Path mPath;

	private Rect mRect;

	/**
	 * Both limits are read once, when the class loads, so every instance shares the same width
	 * range.
	 */
	private static int strokeWidthMin = HandwritingScreenFunction.getInstance()
			.getStrokeWidthMin();
	private static int strokeWidthMax = HandwritingScreenFunction.getInstance()
			.getStrokeWidthMax();

	/**
	 * previousX/previousY hold the last accepted raw point; lastX/lastY hold the midpoint of the
	 * previous segment, which becomes the start of the next curve piece.
	 */
	private float previousX;
	private float previousY;
	private float lastX;
	private float lastY;

	/**
	 * Touch-down position, compared on release to tell a tap from a stroke.
	 */
	private float mDownX;
	private float mDownY;
	/**
	 * Taps without ink since the last inked move; the second one clears and hides the panel, and
	 * any inked move sets it back to 0.
	 */
	private int count = 0;
	/**
	 * True while the canvas holds no ink; while false, touches are never passed on, so touches
	 * over the keyboard or candidate bar also become ink.
	 */
	boolean m_IsCleared;

	/**
	 * Minimum move in pixels before a point is accepted, and also the tap tolerance on release.
	 */
	final double LEAST_DISTANCE = 3.0;

	private static final double SPEED_MAX = 60.0;
	private static final double SPEED_INCREASE_RATIO = 0.5;

	private static final int SPEED_SAMPLING_COUNT = 4;
	/**
	 * Raw list of the last SPEED_SAMPLING_COUNT segment lengths, stored as Double.
	 */
	private LinkedList mSpeedContainer;

	private static class HwPoint {
		private double m_X;
		private double m_Y;

		public HwPoint(double x, double y) {
			m_X = x;
			m_Y = y;
		}

		public double getX() {
			return m_X;
		}

		public double getY() {
			return m_Y;
		}
	}

	/**
	 * Set once ink has been drawn and cleared when recognition runs; while set, a short release is
	 * not counted as a tap.
	 */
	boolean mLock;
	private static final int MSG_REC = 0;
	private static final int MSG_DISAPPEARING = 1;
	private Handler mHandlerForRecognize = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_REC) {
				mLock = false;
				HandwritingRecognizer.commitBestCandidate(10);
				// 在结束时，也必须要对码表IME进行一次重置。
				InputStateController.reset();
				// Status 2 is the value onActionDown checks, so a later keyboard touch clears the
				// handwriting candidates.
				InputStateController.setInputStatus(2);
				InputStateController.refresh();
				KeyboardName currentIme = getGlobal().getKeyboardManager().getCurrentKeyboard().getKeyboardName();
				switch (currentIme) {
				case NK_CHINESE:
					WIInputMethodNK.SetWiIme(14);
					break;

				case QK_CHINESE:
					WIInputMethod.SetWiIme(29);
					break;

				default:
					break;
				}

				m_IsCleared = true;

				Canvas canvas = HandwritingScreenFunction.getInstance().getCanvas();
				if (canvas != null)
					clearCanvas(canvas);

				getPopupPanel().invalidate();
			}
		}
	};
	/**
	 * Fired 1 s after a tap: wipes the ink, hides the popup, drops handwriting candidates and
	 * returns the candidate area to the function panel.
	 */
	private Handler mHandlerForScreenDisappearing = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_DISAPPEARING) {
				Canvas canvas = HandwritingScreenFunction.getInstance().getCanvas();
				if (canvas != null)
					clearCanvas(canvas);

				m_IsCleared = true;

				getPopupPanel().invalidate();
				getGlobal().getPopupManager().hideCurrentPanel();
				HandwritingRecognizer.clearCandidates();
				getGlobal().getCandidateManager().switchToCandidatePanel(CandidatePanelName.FUNCTION_PANEL);

			}
		};
	};

	/**
	 * Must run before beforeShown or any touch, because it creates mPaint and mSpeedContainer; the
	 * full-screen region makes every touch reach this component.
	 */
	public void initAfterCreate() {

		m_IsCleared = true;
		mLock = false;

		mSpeedContainer = new LinkedList();
		mSpeedContainer.clear();

		// Initialize settings for mPaint
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(HandwritingScreenFunction.getInstance().getStrokeColor());
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(strokeWidthMin);

		mPath = new Path();

		mRect = new Rect();
		mRect.set(0, 0, ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
	}

	@Override
	public void refreshSize() {

	}

	@Override
	public void resetInTouchStatus() {

	}

	@Override
	public void beforeShown() {
		// Moves leave the paint at the last computed width, so each showing starts again from the
		// thinnest stroke.
		mPaint.setStrokeWidth(strokeWidthMin);
		mPaint.setColor(HandwritingScreenFunction.getInstance().getStrokeColor());

	}

	@Override
	public void afterHidden() {
	}

	@Override
	public void drawComponent(Canvas canvas) {

		Bitmap bitmap = HandwritingScreenFunction.getInstance().getBitmap();

		if (bitmap != null)
			canvas.drawBitmap(bitmap, 0, 0, mPaint);
	}

	/**
	 * CLEAR mode sets every pixel to transparent, erasing all ink at once.
	 */
	static void clearCanvas(Canvas canvas) {

		Paint paint = new Paint();

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		canvas.drawPaint(paint);

	}

	@Override
	public Rect getComponentRegion() {
		return mRect;
	}

	/**
	 * Routing decided on touch-down and read by onActionMove and onActionUp for the rest of the
	 * gesture.
	 */
	private boolean mByPassTouchEvents_ToCandidateMGR;
	private boolean mByPassTouchEvents_ToKBD;

	@Override
	public void onActionDown(int x, int y, MotionEvent ev) {
		// 第一次决策，是否要透传TouchEvent给非弹出窗口组件？（仅针对键盘的ActionDown事件）
		mByPassTouchEvents_ToKBD = false;// Init.
		try {
			// The keyboard sits at the bottom, so y is shifted into its space: with screenHeight
			// 1920 and panelHeight 800, y 1500 becomes 380.
			final boolean acceptable = getGlobal().getKeyboardManager()
					.isTouchDownAcceptable(x, (y - (ScreenMetrics.screenHeight
							- KeyboardLayout.panelHeight)), ev);

			if (acceptable) {
				mByPassTouchEvents_ToKBD = true;
				KeyboardName currentIme = getGlobal().getKeyboardManager().getCurrentKeyboard().getKeyboardName();
				switch (currentIme) {
				case NK_CHINESE:
					WIInputMethodNK.SetWiIme(12);
					break;

				case QK_CHINESE:
					WIInputMethod.SetWiIme(27);
					break;

				default:
					break;
				}
			}

			Log.d("SampleTag", "Acceptable KBD: " + acceptable);
		} catch (Exception ex) {
			Log.e("SampleTag", "Invalid container implementation!");
		}

		// Passed to the keyboard only when no ink is on screen.
		if ((mByPassTouchEvents_ToKBD == true) && (m_IsCleared == true)) {
			getGlobal().getKeyboardManager().onTouchEvent(MotionEvent.ACTION_DOWN, x, (y - (ScreenMetrics.screenHeight
					- KeyboardLayout.panelHeight)), ev);

			if (InputStateController.getInputStatus() == 2) {
				HandwritingRecognizer.clearCandidates();
				getGlobal().getCandidateManager().switchToCandidatePanel(CandidatePanelName.FUNCTION_PANEL);
			}
		} else { // 不透传给键盘处理。
			// 第二次决策，现在可以判断是否要透传TouchEvent给非弹出窗口组件？（针对候选组件的ActionDown事件）
			mByPassTouchEvents_ToCandidateMGR = false;

			// The candidate area sits above the keyboard, so candidateBarHeight is also subtracted.
			boolean acceptable = getGlobal().getCandidateManager().isTouchDownAcceptable(
					x, (y - (ScreenMetrics.screenHeight
							- KeyboardLayout.panelHeight - KeyboardSizes.candidateBarHeight)), ev);

			if (acceptable) {
				mByPassTouchEvents_ToCandidateMGR = true;
			}

			Log.d("SampleTag", "Acceptable CanMGR: " + acceptable);

			if ((mByPassTouchEvents_ToCandidateMGR == true) && (m_IsCleared == true)) {
				getGlobal().getCandidateManager().onTouchEvent(MotionEvent.ACTION_DOWN, x, (y - (ScreenMetrics.screenHeight
						- KeyboardLayout.panelHeight - KeyboardSizes.candidateBarHeight)), ev);
			} else {
				// Ink branch: a new stroke starts with an empty speed window.
				mSpeedContainer.clear();

				// Drop any pending recognition and disappearing messages.
				mHandlerForRecognize.removeMessages(MSG_REC);
				mHandlerForScreenDisappearing.removeMessages(MSG_DISAPPEARING);

				InputStateController.reset();
				// 删除现在正在显示的候选词(这里仅仅是手写候选词！)
				HandwritingRecognizer.clearCandidates();

				final KeyboardName currentIme = getGlobal().getKeyboardManager().getCurrentKeyboard()
						.getKeyboardName();
				switch (currentIme) {
				case NK_CHINESE:
					InputStateController.setInputStatus(1);
					break;

				case QK_CHINESE:
					InputStateController.setInputStatus(0);
					break;

				default:
					break;
				}
				InputStateController.refresh();

				// All three point pairs start at the down point, so the first curve piece begins
				// exactly here.
				previousX = x;
				previousY = y;
				lastX = x;
				lastY = y;
				mDownX = x;
				mDownY = y;

				HandwritingRecognizer.addPoint(x, y);
			}
		}
	}

	/**
	 * Sliding window: at 4 entries the oldest is dropped before the new one is added.
	 */
	private void pushDistance(double distance) {
		if (mSpeedContainer.size() == SPEED_SAMPLING_COUNT) {
			mSpeedContainer.poll();
		}
		mSpeedContainer.offer(distance);
	}

	/**
	 * Only called right after pushDistance, so the list is never empty here.
	 */
	private double getAverageSpeed() {
		double total = 0;
		for (int i = 0; i < mSpeedContainer.size(); i++) {
			total += (Double) mSpeedContainer.get(i);
		}
		return total / mSpeedContainer.size();
	}

	@Override
	public void onActionMove(int x, int y, MotionEvent ev, SlideDirection dir) {
		if ((mByPassTouchEvents_ToKBD == true) && (m_IsCleared == true)) {
			getGlobal().getKeyboardManager().onTouchEvent(MotionEvent.ACTION_MOVE, x, (y - (ScreenMetrics.screenHeight
					- KeyboardLayout.panelHeight)), ev);
		} else if ((mByPassTouchEvents_ToCandidateMGR == true) && (m_IsCleared == true)) {
			getGlobal().getCandidateManager().onTouchEvent(MotionEvent.ACTION_MOVE, x, (y - (ScreenMetrics.screenHeight
					- KeyboardLayout.panelHeight - KeyboardSizes.candidateBarHeight)), ev);
		} else { // 不透传给键盘处理。
			// Closer points are dropped without moving previousX/previousY, so small moves add up
			// until they reach 3 px.
			double distance = Math.sqrt(Math.pow(x - previousX, 2) + Math.pow(y - previousY, 2));
			if (distance < LEAST_DISTANCE) {
				return;
			}

			mLock = true;
			m_IsCleared = false;
			count = 0;

			HandwritingRecognizer.addPoint(x, y);

			double dx = x - previousX;
			double dy = y - previousY;
			double squaredLength = dx * dx + dy * dy;
			double strokeWidth = mPaint.getStrokeWidth();
			// Direction width: cos = -dy/length, so a stroke straight up gives angle 0 (min
			// width), straight down gives PI (max) and horizontal is halfway; with min 4 and max
			// 12, horizontal gives 8.
			if (squaredLength >= 1e-06) {
				// Angle between the stroke direction and the upward vertical, 0..PI.
				double cos = -dy / Math.sqrt(squaredLength);
				// Clamping keeps rounding errors from pushing acos outside [-1, 1].
				if (cos > 1.0) {
					cos = 1.0;
				}
				double angle = Math.acos(cos < -1.0 ? -1.0 : cos);
				if (!Double.isNaN(angle)) {
					strokeWidth = strokeWidthMin + angle / Math.PI
							* (strokeWidthMax - strokeWidthMin);
				}
			}

			pushDistance(distance);
			double averageSpeed = getAverageSpeed();

			if (averageSpeed > SPEED_MAX) {
				averageSpeed = SPEED_MAX;
			}

			// Faster strokes are thinner: with min 4, max 12 and an average of 30 px, width is 4 +
			// 0.5 * 8 = 8; at 60 px or more it is 4.
			double velocityStrokeWidth = strokeWidthMin + (SPEED_MAX - averageSpeed) / SPEED_MAX
					* (strokeWidthMax - strokeWidthMin);

			// Equal blend of both widths: direction 12 and speed 8 give 10.
			strokeWidth = strokeWidth * (1 - SPEED_INCREASE_RATIO)
					+ velocityStrokeWidth * SPEED_INCREASE_RATIO;

			Canvas canvas = HandwritingScreenFunction.getInstance().getCanvas();

			// The previous raw point is the control point and the curve runs between segment
			// midpoints, which joins pieces smoothly; width runs from the current paint width to
			// the new value.
			if (canvas != null)
				drawBezier2(
						new HwPoint(previousX, previousY),
						new HwPoint(lastX, lastY),
						new HwPoint((x + previousX) / 2, (y + previousY) / 2),
						canvas,
						mPaint,
						mPaint.getStrokeWidth(),
						strokeWidth);

			// Kept as the start width of the next piece.
			mPaint.setStrokeWidth((float) strokeWidth);

			if (canvas != null)
				canvas.drawPath(mPath, mPaint);

			lastX = (x + previousX) / 2;
			lastY = (y + previousY) / 2;
			previousX = x;
			previousY = y;

			getPopupPanel().invalidate();
		}

	}

	/**
	 * Argument order is control, start, end. The curve is drawn as 20 straight pieces (t = 0.05 ..
	 * 1.0). The width moves linearly from startWidth to endWidth along it.
	 */
	private static void drawBezier2(
			HwPoint controlPoint,
			HwPoint startPoint,
			HwPoint endPoint,
			Canvas canvas,
			Paint paint,
			double startWidth,
			double endWidth)
	{
		// Each straight piece starts where the last ended. At t = 0.5 the point is 0.5 * control +
		// 0.25 * start + 0.25 * end.
		Path path = new Path();

		double startX = startPoint.getX();
		double startY = startPoint.getY();

		double endX;
		double endY;
		float t;
		for (int i = 5; i <= 100; i += 5) {
			t = i / (float) 100;

			// 一元二次方程
			endX = 2 * t * (1 - t) * controlPoint.getX()
					+ Math.pow((1 - t), 2) * startPoint.getX() + t * t * endPoint.getX();

			endY = 2 * t * (1 - t) * controlPoint.getY()
					+ Math.pow((1 - t), 2) * startPoint.getY() + t * t * endPoint.getY();

			// Leaves the paint at endWidth after the last piece.
			paint.setStrokeWidth((float) (startWidth + (endWidth - startWidth) * t));

			path.reset();
			path.moveTo((float) startX, (float) startY);
			path.lineTo((float) endX, (float) endY);
			canvas.drawPath(path, paint);

			startX = endX;
			startY = endY;
		}
	}

	@Override
	public void onActionUp(int x, int y, MotionEvent ev, SlideDirection dir) {
		if ((mByPassTouchEvents_ToKBD == true) && (m_IsCleared == true)) {
			getGlobal().getKeyboardManager().onTouchEvent(MotionEvent.ACTION_UP, x, (y - (ScreenMetrics.screenHeight
					- KeyboardLayout.panelHeight)), ev);
		} else if ((mByPassTouchEvents_ToCandidateMGR == true) && (m_IsCleared == true)) {
			getGlobal().getCandidateManager().onTouchEvent(MotionEvent.ACTION_UP, x, (y - (ScreenMetrics.screenHeight
					- KeyboardLayout.panelHeight - KeyboardSizes.candidateBarHeight)), ev);
		} else {
			// Either axis staying within 3 px counts as a tap, unless ink has been drawn since the
			// last recognition.
			if (((Math.abs(x - mDownX) < LEAST_DISTANCE)
					|| (Math.abs(y - mDownY) < LEAST_DISTANCE)) && !mLock) {
				count++;
				// count survives between touches, so the second tap clears and hides at once.
				if (count == 2) {
					count = 0;
					m_IsCleared = true;
					Canvas canvas = HandwritingScreenFunction.getInstance().getCanvas();
					if (canvas != null) {
						clearCanvas(canvas);
					}

					getPopupPanel().invalidate();
					getGlobal().getPopupManager().hideCurrentPanel();
				}
				// Every tap schedules the disappearing message; a down that starts new ink cancels
				// it.
				mHandlerForScreenDisappearing.sendEmptyMessageDelayed(MSG_DISAPPEARING, 1000);
			} else {
				// An inked stroke ends here; recognition waits 500 ms for a possible next stroke.
				HandwritingRecognizer.finishStroke();
				mHandlerForRecognize.sendEmptyMessageDelayed(MSG_REC, 500);
			}

		}
	}

}
