/*
 * Draws an editable preview of the English keyboard, with a toolbar strip above the key panel, and
 * opens a style editor when the pin or another key is tapped. The host calls setup with a keyboard
 * container and popup window, then applyStyles; onDraw returns early until setup has run and
 * fetches the English keyboard on first use. Touches pass through TouchHelper to dispatchTouch,
 * which records on ACTION_DOWN what was hit and on ACTION_UP shows the matching editor.
 * DismissListener later reads touchMode, pressedKey and the style fields directly, writes the
 * edited values back and invalidates.
 */
package com.lansano.wi.views.diyskin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.util.SimpleArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.wi.core.Container;
import com.lansano.wi.core.key.Key;
import com.lansano.wi.core.keyboard.KeyboardView;
import com.lansano.wi.define.Icon;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.key.KeyName;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.draw.TextAlign;
import com.lansano.wi.draw.painter.CandidateBarPainter;
import com.lansano.wi.draw.painter.KeyboardBackgroundPainter;
import com.lansano.wi.draw.painter.PinPainter;
import com.lansano.wi.draw.painter.SettingsManager;
import com.lansano.wi.draw.painter.TextPainter;
import com.lansano.wi.draw.painter.ToolbarBackgroundPainter;
import com.lansano.wi.draw.painter.ToolbarOverlayPainter;
import com.lansano.wi.draw.sizetag.SizeTag;
import com.lansano.wi.draw.style.BackgroundStyle;
import com.lansano.wi.draw.style.CandidateStyle;
import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.PinStyle;
import com.lansano.wi.settings.CandidateSizes;
import com.lansano.wi.settings.KeyboardLayout;
import com.lansano.wi.settings.KeyboardSizes;
import com.lansano.wi.settings.PaddingPrefs;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.util.TouchHelper;
import com.lansano.wi.util.TouchReceiver;

public class DIYDisplayView extends View implements TouchReceiver {

	/**
	 * Style for the toolbar background, candidate bar, overlay and title text in drawToolbar.
	 */
	private CandidateStyle boardStyle;
	/**
	 * Per-key overrides keyed by the key name's string; keys not found here fall back to keyStyle.
	 * applyStyles swaps in the caller's map instance, and DismissListener changes it in place.
	 */
	SimpleArrayMap keyStyleMap=new SimpleArrayMap();
	/**
	 * Default key style, package-visible so DismissListener can overwrite its fields when an edit
	 * applies to all keys.
	 */
	KeyStyle keyStyle;
	/**
	 * Style of the pin key names[1]; DismissListener edits its fields in place.
	 */
	PinStyle pinStyle;
	private Container keyboardProvider;
	/**
	 * Fetched from keyboardProvider on the first draw unless setKeyboard ran earlier; its key
	 * names drive both drawing and hit testing.
	 */
	private KeyboardView keyboard;
	private BackgroundStyle backgroundStyle;

	/**
	 * Holds both editors, and showView picks "key" or "pin"; set only by setup.
	 */
	ContentPopupWindow popup;
	// 0: the pin key was touched, 1: another key was touched
	int touchMode;

	private Paint paint=new Paint();
	
	/**
	 * Key under the last ACTION_DOWN outside the pin, or null if none was hit; read at ACTION_UP
	 * and by DismissListener.
	 */
	Key pressedKey=null;

	/**
	 * Key regions are in panel coordinates and are shifted down by this value when drawing and
	 * when hit testing. It is set only in onDraw, so it is 0 for touches before the first draw.
	 */
	private int keyboardTop;

	private final Rect candidateBarRect = new Rect();

	/**
	 * Toolbar strip, recomputed on each draw from keyboardTop minus candidateBarHeight down to
	 * keyboardTop.
	 */
	private Rect boardRect;

	/**
	 * Pointer bookkeeping that TouchHelper reads and writes through the receiver
	 * getters and setters.
	 */
	private int latestDownPointerId;

	private int validPointerNumberOnScreen;

	/**
	 * Passed to KeyboardBackgroundPainter in onDraw.
	 */
	private Context context;

	public DIYDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A software layer keeps this view's drawing off hardware acceleration.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		boardRect = new Rect();
		this.context=context;
	}

	public DIYDisplayView(Context context) {
		super(context);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		boardRect = new Rect();
		this.context=context;
	}

	
	/**
	 * Looks up an override by the key name's string, else uses keyStyle, and returns copy() of it.
	 * keyStyle must already be set through applyStyles before any key without an override is drawn
	 * or tapped.
	 */
	private KeyStyle getStyleFor(Key key)
	{
		KeyStyle res=new KeyStyle();
		if(keyStyleMap.containsKey(
				key.getKeyName().getStringName())
			)
		{
				res=((KeyStyle)keyStyleMap.get(key.getKeyName().getStringName())).copy();
		}
		else
		{
			res=keyStyle.copy();
		}
		return res;
	}
	
	/**
	 * Paints in layers, each over the last: the background across board, the candidate bar in bar,
	 * the overlay across board, then a fixed title at the candidate height with width capped at
	 * 90% of bar, so a bar 400 wide allows 360.
	 */
	private void drawToolbar(Canvas canvas, Rect board, Rect bar) {
		ToolbarBackgroundPainter.draw(canvas, board, boardStyle);
		CandidateBarPainter.getInstance().draw(canvas, bar, boardStyle);
		ToolbarOverlayPainter.getInstance().draw(canvas, board, boardStyle);
		TextPainter.getInstance()
		.setMaxWidth(bar.width() * 9 / 10)
		.setTextSize(CandidateSizes.candidateHeight)
		.draw(canvas, board, "输入法", boardStyle.gridText.value, null);
	}
	
	/**
	 * Draws one key shifted down by offset. Its shape uses the SizeTag padding and a shadow; the
	 * label is an icon or fixed text for shift, delete, language, number, enter and smile, and
	 * otherwise the key's own name plus a hint in the up-slide region.
	 */
	private void drawKey(Canvas canvas,
			KeyName keyName, int offset) {
		Key key = keyboard.getKey(keyName);

		KeyStyle style = getStyleFor(key);
		SizeTag sizeTag = key.getKeyName().getSizeTag();

		Rect rect = new Rect(key.getKeyLayout().getKeyDrawRegion());
		rect.offset(0, offset);

		// The up-slide region is shifted, then inset by the padding on all sides; with padding 4
		// and 6, 0,0,100,50 becomes 4,6,96,44.
		Rect upRect = new Rect(key.getKeyLayout().getKeySideRegion(
				SlideDirection.UP));
		upRect.offset(0, offset);
		upRect.set(upRect.left + sizeTag.getPaddingX(), upRect.top + sizeTag.getPaddingY(),
				upRect.right - sizeTag.getPaddingX(), upRect.bottom - sizeTag.getPaddingY());

		// The shape is drawn before any label so the text stays on top.
		SettingsManager.getInstance().setDrawShadow(true).setPaddingX(sizeTag.getPaddingX())
				.setPaddingY(sizeTag.getPaddingY()).draw(canvas, rect, style);

		if (key.getKeyName().getIndex() == QKEnglishKeyName.SHIFT
				.getIndex()) {
			// Label size is three quarters of keyTextSize, e.g. 40 gives 30. Max width is 90% of
			// the key width inside its padding.
			TextPainter.getInstance()
					.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
					.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
					.draw(canvas, rect, Icon.UNLOCKED_SHIFT_ARROW, style.textColor.value,
							null);
		} else if (key.getKeyName().getIndex() == QKEnglishKeyName.BACK
				.getIndex()) {
			TextPainter.getInstance()
					.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
					.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
					.draw(canvas, rect, Icon.DEL_ARROW, style.textColor.value,
							null);
		} else if (key.getKeyName().getIndex() == QKEnglishKeyName.SWITCH_LANGUAGE
				.getIndex()) {
			TextPainter.getInstance()
					.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
					.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
					.draw(canvas, rect, Icon.EARTH_ICON, style.textColor.value,
							null);
		} else if (key.getKeyName().getIndex() == QKEnglishKeyName.SWITCH_NUMBER
				.getIndex()) {
			TextPainter.getInstance()
					.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
					.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
					.draw(canvas, rect, "123", style.textColor.value,
							null);
		} else if (key.getKeyName().getIndex() == QKEnglishKeyName.ENTER
				.getIndex()) {
			TextPainter.getInstance()
					.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
					.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
					.draw(canvas, rect, "换行", style.textColor.value,
							null);
		} else if (key.getKeyName().getIndex() == QKEnglishKeyName.SMILE
				.getIndex()) {
			TextPainter.getInstance()
					.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
					.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
					.draw(canvas, rect, "^_^'", style.textColor.value,
							null);
		} else {
			TextPainter.getInstance()
					.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
					.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
					.draw(canvas, rect, keyName.getStringName(), style.textColor.value,
							null);
			// The hint's width cap takes 2·paddingX off upRect, which is already inset, so a
			// 92-wide upRect with padding 4 gives (92−8)·9/10 = 75.
			TextPainter.getInstance()
	        	.setHint(true)
				.setTextSize(PaddingPrefs.keyHintTextSize * 3 / 4)
				.setAlign(TextAlign.CENTER)
				.setMaxWidth((upRect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
				.draw(canvas, upRect, "wi", style.upSideTextColor.value, null);
		
		}
	}
	
	/**
	 * showView runs even if the popup is already visible. Sizing to the full screen, binding the
	 * key and style, and showing at the bottom happen only when it is not.
	 */
	private void showKeyPopup(Key key,KeyStyle style)
	{
		popup.showView("key");
		if (!popup.isShowing()) {
			popup.setHeight(ScreenMetrics.screenHeight);
			popup.setWidth(ScreenMetrics.screenWidth);
			((KeyShapeEditView)popup.getContentView()).bind(key, style);
			popup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * Works like showKeyPopup, but with the pin editor and pinStyle itself.
	 */
	private void showPinPopup(Key key,PinStyle style)
	{
		popup.showView("pin");
		if (!popup.isShowing()) {
			popup.setHeight(ScreenMetrics.screenHeight);
			popup.setWidth(ScreenMetrics.screenWidth);
			((PinStyleView) popup.getContentView()).bind(key, style);
			popup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
		}
	}
	
	
	/**
	 * Call before the view draws or receives touches; the listener installed here writes dismissed
	 * edits back into this view.
	 */
	public void setup(Container provider,ContentPopupWindow pw)
	{
		keyboardProvider=provider;
		popup=pw;
		
		popup.setOnDismissListener(new DismissListener(this));
	}
	
	/**
	 * Stores each style reference as given. setBackgroundStyle requests the redraw, and that
	 * redraw picks up boardStyle because drawing happens later.
	 */
	public void applyStyles(KeyStyle keyStyle,PinStyle pinStyle,CandidateStyle board,SimpleArrayMap map,BackgroundStyle bg)
	{
		setKeyStyles(keyStyle,map);
		setPinStyle(pinStyle);
		setBackgroundStyle(bg);
		boardStyle =board;
	}
	
	private void setKeyStyles(KeyStyle style,SimpleArrayMap styleMap)
	{
		keyStyle=style;
		keyStyleMap=styleMap;
	}
	
	private void setPinStyle(PinStyle style)
	{
		pinStyle=style;
	}
	
	/**
	 * Draws the pin shape into the pin region against the key rect, then centers the key name in
	 * that region at 5/4 of the SizeTag text size (32 gives 40), capped to the full key width.
	 */
	private void drawPinKey(Canvas canvas, KeyName keyName,
			int offset) {
		Key key = keyboard.getKey(keyName);

		SizeTag sizeTag = key.getKeyName().getSizeTag();

		Rect rect = new Rect(key.getKeyLayout().getKeyDrawRegion());
		Rect pinRegion = new Rect(key.getKeyLayout().getPinRegion());

		rect.offset(0, offset);
		pinRegion.offset(0, offset);

		PinPainter.getInstance()
		.setPaddingX(sizeTag.getPaddingX()).setPaddingY(sizeTag.getPaddingY())
		.draw(canvas, pinRegion, rect, pinStyle, false);
		
	
		TextPainter.getInstance().setTextSize(sizeTag.getTextSize() * 5 / 4).setAlign(
				TextAlign.CENTER)
				.setMaxWidth(rect.width() )
				.draw(canvas, pinRegion, keyName
						.getStringName(), pinStyle.textColor.value, null);
	}
	
	/**
	 * On ACTION_DOWN the region is matched against the pin first and then against each key in
	 * order, after shifting by keyboardTop; ACTION_UP opens an editor. Other actions are ignored.
	 */
	@Override
	public void dispatchTouch(int action, int x, int y,MotionEvent event) {
		KeyName[] names = keyboard.getKeyboardName().getKeyNames();
		if(action==MotionEvent.ACTION_DOWN)
		{
			// names[1] is the pin key throughout this class, so the keyboard needs at least two
			// key names.
			Rect pin = new Rect(
					keyboard.getKey(names[1]).getKeyLayout().getPinRegion());
			pin.offset(0, keyboardTop);
			if(!pin.contains(x, y))
			{
				
				// The first key containing the point returns at once. Each miss resets pressedKey,
				// so it is null if the loop finds no key.
				for (KeyName keyName : names) {
		
					Key key = keyboard.getKey(keyName);
					Rect rect = new Rect(key.getKeyLayout().getKeyDrawRegion());
					rect.offset(0, keyboardTop);
					if (rect.contains(x, y)) {
						pressedKey=key;
						touchMode=1;
						return;
					}
					else
					{
						pressedKey=null;
					}
				}
					// A touch outside the pin and the keys opens no editor.
					touchMode=1;
					return;
			}
			
			// Pin hit: touchMode 0 and no pressed key.
			pressedKey=null;
			touchMode=0;
			
		}
		else if(action==MotionEvent.ACTION_UP)
		{
			// A miss leaves touchMode 1 with pressedKey null, so no editor opens.
			if(touchMode == 0)
			{
				showPinPopup(keyboard.getKey(names[1]), pinStyle);
			}
			else if(touchMode==1&&pressedKey!=null)
			{
				// The editor gets the getStyleFor result; DismissListener applies the edits on
				// dismiss.
				showKeyPopup(pressedKey, getStyleFor(pressedKey));
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int toolbarHeight = KeyboardSizes.candidateBarHeight;
		// Uses the smaller screen side, so 1080×1920 gives 1080 in either orientation.
		int keyboardWidth = Math.min(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
		

		// do nothing
		if(keyboardProvider==null)
		{
			return;
		}
		
		if(keyboard==null)
		{
			keyboard=keyboardProvider.getKeyboardByInputType(InputType.ENGLISH);
		}
		// Same rowHeight that onMeasure adds above the panel.
		keyboardTop=PaddingPrefs.rowHeight;
		//正常的背景
		canvas.save();
		canvas.translate(0, keyboardTop);
		
		//绘制p键盘背景
		KeyboardBackgroundPainter.draw
		(context, canvas, KeyboardLayout.layoutWidth, KeyboardLayout.panelHeight, keyboard.getKeyboardName(),
				backgroundStyle,backgroundStyle);
		canvas.restore();
		
		// 用来绘制上方（或下方）的导航区的背景
		paint.reset();
		paint.setColor(-394759);
		paint.setStyle(Paint.Style.FILL);
		// Fills from 0 down to the toolbar top; with rowHeight 120 and a bar of 90 this is a
		// 30-pixel strip, and it is empty if the bar is at least rowHeight.
		canvas.drawRect(0, 0, keyboardWidth, keyboardTop - toolbarHeight,
				paint);
		boardRect.top = keyboardTop - toolbarHeight;
		boardRect.left = 0;
		boardRect.right = keyboardWidth;
		boardRect.bottom = keyboardTop;

		

		// The bar starts at candidateWidth and is candidateOffset wide, running from the toolbar
		// top down by candidateY. With 100, 500 and 80, it covers x 100–600 and y top to top+80.
		candidateBarRect.set(CandidateSizes.candidateWidth, keyboardTop
				- toolbarHeight, CandidateSizes.candidateWidth + CandidateSizes.candidateOffset,
				CandidateSizes.candidateY + keyboardTop - toolbarHeight);

		// 绘制导航条
		drawToolbar(canvas, boardRect, candidateBarRect);

		KeyName[] names = keyboard.getKeyboardName().getKeyNames();
		//绘制pin
		drawPinKey(canvas,names[1],keyboardTop);
		//绘制其它的键
		for (KeyName keyName : names) {
			// names[1] is drawn with pressedColor as its shape color and its plain name, with no
			// icon or hint.
			if(keyName == names[1])
			{
				//一样的，绘制在需要的键
				Key key = keyboard.getKey(keyName);
				Rect rect = new Rect(key.getKeyLayout().getKeyDrawRegion());
				rect.offset(0, keyboardTop);
				KeyStyle style = getStyleFor(key);
				style.shapeColor.value=style.pressedColor.value;
				SizeTag sizeTag = key.getKeyName().getSizeTag();
				SettingsManager.getInstance().setDrawShadow(true).setPaddingX(sizeTag.getPaddingX())
						.setPaddingY(sizeTag.getPaddingY()).draw(canvas, rect, style);
				TextPainter.getInstance()
						.setTextSize(PaddingPrefs.keyTextSize * 3 / 4)
						.setMaxWidth((rect.width() - 2 * sizeTag.getPaddingX()) * 9 / 10)
						.draw(canvas, rect, keyName.getStringName(), style.textColor.value,
								null);
				
			}
			else
			{
				drawKey(canvas, keyName, keyboardTop);
			}
			
		}
		
		
	}
	
	
	
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Height is forced to the panel plus the space above it (rowHeight, which onDraw uses as
		// keyboardTop). Width follows the parent.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(KeyboardLayout.panelHeight
						+ PaddingPrefs.rowHeight,
						MeasureSpec.EXACTLY));
	}
	
	/**
	 * TouchHelper decides when dispatchTouch runs, and its return value is reported as whether the
	 * event was consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 本view的点击事件由手动接管
		return TouchHelper.handleTouchEvent(this, event);

	}

	/**
	 * Invalidates, so a new background shows on the next draw.
	 */
	public void setBackgroundStyle(BackgroundStyle bg) {
		backgroundStyle=bg;
		invalidate();
	}

	/**
	 * Requires setup first, since keyboardProvider is read here, and does not invalidate.
	 */
	public void setKeyboard(InputType inputType) {
		this.keyboard = keyboardProvider.getKeyboardByInputType(inputType);
	}

	@Override
	public int getLatestDownPointerId() {
		return latestDownPointerId;
	}

	@Override
	public int getValidPointerNumberOnScreen() {
		return validPointerNumberOnScreen;
	}

	@Override
	public void setLatestDownPointerId(int id) {
		this.latestDownPointerId = id;
		
	}

	@Override
	public void setValidPointerNumberOnScreen(int number) {
		this.validPointerNumberOnScreen = number;
		
	}

}
