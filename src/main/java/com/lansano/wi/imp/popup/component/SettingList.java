/*
 * Builds a scrolling popup panel of eleven rows: nine option rows that switch keyboards, theme,
 * key feedback, traditional script, handwriting, single-hand type and click effects, then two rows
 * of buttons that open other screens or panels. initAfterCreate must run first: it creates the
 * ScrollListView, wraps each SettingItem in a LabelSettingView, adds two ButtonSettingViews and
 * serves all of them through a ListAdapter2 backed by mSettings. Touch events are shifted by
 * KeySizes.keyInset and forwarded to the list, and drawComponent paints it into mRect. refreshSize
 * builds a new list view for changed KeySizes and resizes the existing row objects.
 */
package com.lansano.wi.imp.popup.component;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.settings.KeySizes;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.define.ClickViewType;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.PopupPanelName;
import com.lansano.wi.define.SingleHandType;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.function.AppConfig;
import com.lansano.wi.function.ClickEffectFunction;
import com.lansano.wi.function.HandwritingScreenFunction;
import com.lansano.wi.function.KeyFeedbackFunction;
import com.lansano.wi.function.SingleHandFunction;
import com.lansano.wi.imp.popup.PopupComponentTemplate;
import com.lansano.wi.util.list.ButtonProvider;
import com.lansano.wi.util.list.ButtonSettingView;
import com.lansano.wi.util.list.LabelSettingView;
import com.lansano.wi.util.list.ListAdapter2;
import com.lansano.wi.util.list.ScrollListView;
import com.lansano.wi.util.list.ScrollListener;
import com.lansano.wi.util.list.SettingItem;
import com.lansano.wi.view.widget.Invalidator;
import com.lansano.wi.view.widget.SettingView;

public class SettingList extends PopupComponentTemplate {
	/**
	 * Total rows: 9 option rows at indices 0 to 8 and 2 button rows at 9 and 10. The size of
	 * mSettings, and so the adapter's count, follows this value.
	 */
	private static final int LINE_NUMBER = 11;
	/**
	 * Rows per visible page. Each row is innerHeight / 7 tall, so 11 rows overflow the area and the
	 * list scrolls.
	 */
	private static final int SHOW_LINE_NUMBER = 7;
	/**
	 * Filled only in initAfterCreate. The adapter hands out these same instances by index, and
	 * refreshSize resizes them in place rather than recreating them.
	 */
	SettingView[] mSettings = new SettingView[LINE_NUMBER];
	private ListAdapter2 mAdapter;
	private ScrollListView mListView;
	/**
	 * Drawing and hit region, set by setSize. It stays empty until initAfterCreate or refreshSize
	 * runs.
	 */
	private Rect mRect = new Rect();
	/**
	 * Shared by the list and every row, so a change in any of them repaints the whole hosting
	 * popup panel.
	 */
	private Invalidator mInvalidator = new Invalidator() {
		@Override
		public void invalidate() {
			SettingList.this.getPopupPanel().invalidate();
		}
	};

	@Override
	public void afterHidden() {
	}

	@Override
	public void beforeShown() {
	}

	@Override
	public void drawComponent(Canvas canvas) {
		// Draws the list into mRect, whose origin is offset by keyInset.
		mListView.draw(canvas, mRect);
	}

	@Override
	public Rect getComponentRegion() {
		// Returns the live mRect, so a later setSize call also changes the region any caller
		// already holds.
		return mRect;
	}

	/**
	 * Width is innerWidth and height is innerHeight / SHOW_LINE_NUMBER. For example, innerHeight
	 * 700 gives rows 100 tall.
	 */
	protected SettingView getLabelSettingView(SettingItem item) {
		LabelSettingView view = new LabelSettingView(KeySizes.innerWidth,
				KeySizes.innerHeight / SHOW_LINE_NUMBER, item);
		view.setInvalidator(mInvalidator);
		view.prepare();
		return view;
	}

	/**
	 * Written only by the scroll listener: true after the list reports its bottom, reset to false
	 * on any other scroll.
	 */
	boolean isBottom = false;

	@Override
	public void initAfterCreate() {
		// The list spans the full inner height while each row is a seventh of it, so the 11 rows
		// need scrolling.
		mListView = new ScrollListView(KeySizes.innerWidth, KeySizes.innerHeight,
				mInvalidator);
		mListView.setScrollListener(new ScrollListener() {
			@Override
			public void onScroll() {
				isBottom = false;
			}
			@Override
			public void onScrollToBottom() {
				isBottom = true;
			}
			
			@Override
			public void onScrollToTop() {
			}
		});
		// Each SettingItem offers 2 or 3 options. getCurrentSelection must return an index that
		// getOptionText and onSelect use for the same choice.
		SettingItem[] items = new SettingItem[] { new SettingItem() {

			@Override
			public int getCurrentSelection() {
				// Option 0 when the CHINESE input type currently maps to QK_CHINESE, otherwise 1,
				// which onSelect pairs with NK_CHINESE.
				return SettingList.this.getGlobal().getKeyboardManager()
						.getKeyboardByInputType(InputType.CHINESE)
						.getKeyboardName() == KeyboardName.QK_CHINESE ? 0 : 1;
			}

			@Override
			public String getLabel() {
				return "中文键盘";
			}

			@Override
			public int getOptionNumber() {
				return 2;
			}

			@Override
			public String getOptionText(int index) {
				return index == 0 ? "全键" : "九键";
			}

			@Override
			public void onSelect(int index) {
				KeyboardName keyboard = index == 0 ? KeyboardName.QK_CHINESE
						: KeyboardName.NK_CHINESE;
				AppConfig.getInstance().setKeyboard(InputType.CHINESE, keyboard);
			}
		}, new SettingItem() {

			@Override
			public int getCurrentSelection() {
				// Same two-way mapping as the Chinese row, using QK_NUMBER and NK_NUMBER for the
				// NUMBER input type.
				return SettingList.this.getGlobal().getKeyboardManager().getKeyboardByInputType(InputType.NUMBER)
						.getKeyboardName() == KeyboardName.QK_NUMBER ? 0 : 1;
			}

			@Override
			public String getLabel() {
				return "数字键盘";
			}

			@Override
			public int getOptionNumber() {
				return 2;
			}

			@Override
			public String getOptionText(int index) {
				return index == 0 ? "全键" : "九键";
			}

			@Override
			public void onSelect(int index) {
				KeyboardName keyboard = index == 0 ? KeyboardName.QK_NUMBER
						: KeyboardName.NK_NUMBER;
				AppConfig.getInstance().setKeyboard(InputType.NUMBER, keyboard);
			}
		}, new SettingItem() {

			@Override
			public int getCurrentSelection() {
				return SettingList.this.getGlobal().getThemeManager().isNightMode() ? 0 : 1;
			}

			@Override
			public String getLabel() {
				return "夜间模式";
			}

			@Override
			public int getOptionNumber() {
				return 2;
			}

			@Override
			public String getOptionText(int index) {
				return index == 0 ? "开启" : "关闭";
			}

			@Override
			public void onSelect(int index) {
				// Option 0 turns night mode on.
				boolean nightMode = index == 0;
				GlobalContext global = SettingList.this.getGlobal();
				global.getThemeManager().setNightMode(nightMode);
				// After the theme switch, the current keyboard is redrawn and both the keyboard
				// layer and the input view are invalidated, so the new theme shows without waiting
				// for another repaint.
				global.getKeyboardManager().redrawCurrent();
				global.getKeyboardManager().getViewInterface().invalidateKeyboardLayer();
				global.getInputView().invalidate();
			}
		}, new SettingItem() {

			@Override
			public int getCurrentSelection() {
				// Here index 1 stands for enabled, and onSelect enables feedback only for index 1,
				// so reading and writing use the same mapping.
				return KeyFeedbackFunction.getInstance().isEnabled() ? 1 : 0;
			}

			@Override
			public String getLabel() {
				return "键盘声音";
			}

			@Override
			public int getOptionNumber() {
				return 2;
			}

			@Override
			public String getOptionText(int index) {
				return index == 0 ? "开启" : "静音";
			}

			@Override
			public void onSelect(int index) {
				KeyFeedbackFunction.getInstance().setEnabled(index == 1);
			}
		}, new SettingItem() {

			@Override
			public int getCurrentSelection() {
				return AppConfig.getInstance().isTraditional() ? 0 : 1;
			}

			@Override
			public String getLabel() {
				return "繁体";
			}

			@Override
			public int getOptionNumber() {
				return 2;
			}

			@Override
			public String getOptionText(int index) {
				return index == 0 ? "开启" : "关闭";
			}

			@Override
			public void onSelect(int index) {
				AppConfig config = AppConfig.getInstance();
				// only act when the choice differs from the current setting
				if (index == 0 != config.isTraditional()) {
					config.setTraditional(index == 0);
					// The input method is hidden before AppConfig is reloaded. Choosing the value
					// already set skips both steps.
					SettingList.this.getGlobal().getPopupManager().getViewInterface()
							.hideInputMethod();
					config.reload();
				}
			}
		}, new SettingItem() {

			@Override
			public int getCurrentSelection() {
				return HandwritingScreenFunction.getInstance().isEnabled() ? 0 : 1;
			}

			@Override
			public String getLabel() {
				return "手写";
			}

			@Override
			public int getOptionNumber() {
				return 2;
			}

			@Override
			public String getOptionText(int index) {
				return index == 0 ? "开启" : "关闭";
			}

			@Override
			public void onSelect(int index) {
				HandwritingScreenFunction.getInstance().setEnabled(index == 0);
			}
		},
				new SettingItem() {

					@Override
					public int getCurrentSelection() {
						// The SingleHandType ordinal is used directly as the option index. For
						// this row to show what onSelect chose, NORMAL, LEFTHAND and RIGHTHAND
						// must have ordinals 0, 1 and 2.
						return SingleHandFunction.getInstance().getHandType()
								.ordinal();
					}

					@Override
					public String getLabel() {
						return "单手模式";
					}

					@Override
					public int getOptionNumber() {
						return 3;
					}

					@Override
					public String getOptionText(int index) {
						// An index outside 0 to 2 yields an empty string.
						String text = "";
						switch (index) {
						case 0:
							text = "关闭";
							break;
						case 1:
							text = "左手";
							break;
						case 2:
							text = "右手";
							break;
						}
						return text;
					}

					@Override
					public void onSelect(int index) {
						SingleHandFunction function = SingleHandFunction
								.getInstance();
						// Outside portrait, a choice is ignored and the hand type stays as it
						// was.
						if (!ScreenMetrics.isPortrait)
							return;
						switch (index) {
						case 0:
							function.setHandType(SingleHandType.NORMAL);
							break;
						case 1:
							function.setHandType(SingleHandType.LEFTHAND);
							break;
						case 2:
							function.setHandType(SingleHandType.RIGHTHAND);
							break;
						}
					}
				},
				new SettingItem() {
					@Override
					public int getCurrentSelection() {
						ClickEffectFunction function = ClickEffectFunction
								.getInstance();
						// RIPPLE and STAR (ordinals 0 and 1) are this row's options; any other type
						// shows as "off" (2).
						return function.getClickViewType().ordinal() <= ClickViewType.STAR.ordinal()
								? function.getClickViewType().ordinal() : 2;
					}

					@Override
					public String getLabel() {
						return "点击效果";
					}

					@Override
					public int getOptionNumber() {
						return 3;
					}

					@Override
					public String getOptionText(int index) {
						String text = "";
						switch (index) {
						case 0:
							text = "水纹";
							break;
						case 1:
							text = "五星";
							break;
						case 2:
							text = "关闭";
							break;
						}
						return text;
					}

					@Override
					public void onSelect(int index) {
						// Options 0 and 1 set an effect type and enable the function. Option 2
						// sets NULL and disables it, which both click-effect rows read as 2.
						ClickEffectFunction function = ClickEffectFunction
								.getInstance();
						switch (index) {
						case 0:
							function.setClickViewType(ClickViewType.RIPPLE);
							function.setEnabled(true);
							break;
						case 1:
							function.setClickViewType(ClickViewType.STAR);
							function.setEnabled(true);
							break;
						case 2:
							function.setClickViewType(ClickViewType.NULL);
							function.setEnabled(false);
							break;
						}
					}
				},
				new SettingItem() {
					@Override
					public int getCurrentSelection() {
						ClickEffectFunction function = ClickEffectFunction
								.getInstance();
						// HAMMER and HEART (ordinals 2 and 3) are this row's options 0 and 1; any
						// other type shows as "off" (2).
						return function.getClickViewType() == ClickViewType.HAMMER
								|| function.getClickViewType() == ClickViewType.HEART
								? function.getClickViewType().ordinal() - 2 : 2;
					}

					@Override
					public String getLabel() {
						return "点击效果";
					}

					@Override
					public int getOptionNumber() {
						return 3;
					}

					@Override
					public String getOptionText(int index) {
						String text = "";
						switch (index) {
						case 0:
							text = "锤形";
							break;
						case 1:
							text = "心形";
							break;
						case 2:
							text = "关闭";
							break;
						}
						return text;
					}

					@Override
					public void onSelect(int index) {
						// Both click-effect rows write the same ClickEffectFunction. Picking
						// HAMMER here replaces a RIPPLE or STAR chosen in the row above, and that
						// row then shows 2.
						ClickEffectFunction function = ClickEffectFunction
								.getInstance();
						switch (index) {
						case 0:
							function.setClickViewType(ClickViewType.HAMMER);
							function.setEnabled(true);
							break;
						case 1:
							function.setClickViewType(ClickViewType.HEART);
							function.setEnabled(true);
							break;
						case 2:
							function.setClickViewType(ClickViewType.NULL);
							function.setEnabled(false);
							break;
						}
					}
				} };
		// Only the nine option rows go through getLabelSettingView. Indices 9 and 10 are filled by
		// the button rows below.
		for (int i = 0; i < 9; i++) {
			mSettings[i] = getLabelSettingView(items[i]);
		}
		// Button row at index 9. It takes the same row height as the label rows and, like
		// getLabelSettingView, gets the invalidator before prepare().
		ButtonSettingView view = new ButtonSettingView(KeySizes.innerWidth,
				KeySizes.innerHeight / SHOW_LINE_NUMBER, new ButtonProvider() {
					private final String[] mTexts = new String[] { "皮肤",
							"键盘高度", "设置" };

					@Override
					public int getButtonNumber() {
						return 3;
					}

					@Override
					public String getButtonText(int index) {
						return mTexts[index];
					}

					@Override
					public void onSelect(int index) {
						switch (index) {
						case 0:
							AppConfig.getInstance().showSkinSettings();
							break;
						case 1:
							// The current panel is hidden before the keyboard height adjustment
							// starts.
							SettingList.this.getGlobal().getPopupManager().hideCurrentPanel();
							AppConfig.getInstance().adjustKeyboardHeight();
							break;
						case 2:
							AppConfig.getInstance().showSettings();
							break;
						}
					}
				});
		view.setInvalidator(mInvalidator);
		view.prepare();
		mSettings[9] = view;
		// Button row at index 10. Each button opens another popup panel through PopupPanelName.
		view = new ButtonSettingView(KeySizes.innerWidth,
				KeySizes.innerHeight / SHOW_LINE_NUMBER, new ButtonProvider() {
					private final String[] mTexts = new String[] { "联系人",
							"数字", "自定义" };

					@Override
					public int getButtonNumber() {
						return 3;
					}

					@Override
					public String getButtonText(int index) {
						return mTexts[index];
					}

					@Override
					public void onSelect(int index) {
						switch (index) {
						case 0:
							SettingList.this.getGlobal().getPopupManager()
									.showPanel(PopupPanelName.CONTACTS_PANEL.getName());
							break;
						case 1:
							SettingList.this.getGlobal().getPopupManager()
									.showPanel(PopupPanelName.NUMBER_PANEL.getName());
							break;
						case 2:
							SettingList.this.getGlobal().getPopupManager()
									.showPanel(PopupPanelName.DIY_PANEL.getName());
							break;
						}
					}
				});
		view.setInvalidator(mInvalidator);
		view.prepare();
		mSettings[10] = view;
		// Serves mSettings directly, so the view count is LINE_NUMBER (11). refreshSize can
		// therefore attach this adapter to a new list view and keep the same rows.
		mAdapter = new ListAdapter2() {
			@Override
			public SettingView getView(int index) {
				return mSettings[index];
			}

			@Override
			public int getViewNumber() {
				return mSettings.length;
			}
		};
		mListView.setAdapter(mAdapter);
		// mRect is set before the first refresh. drawComponent and getComponentRegion both read
		// it.
		setSize();
		mListView.refresh();
	}

	@Override
	public void onActionDown(int x, int y, MotionEvent event) {
		// touch coordinates are made relative to the list's inset origin
		mListView.onTouchDown(x - KeySizes.keyInset, y - KeySizes.keyInset, event);
	}

	@Override
	public void onActionMove(int x, int y, MotionEvent event, SlideDirection dir) {
		mListView.onTouchMove(x - KeySizes.keyInset, y - KeySizes.keyInset, event);
	}

	@Override
	public void onActionUp(int x, int y, MotionEvent event, SlideDirection dir) {
		mListView.onTouchUp(x - KeySizes.keyInset, y - KeySizes.keyInset, event);
	}

	@Override
	public void refreshSize() {
		// Builds a new list for the current inner size and attaches the existing adapter. The row
		// views are kept and resized below.
		mListView = new ScrollListView(KeySizes.innerWidth, KeySizes.innerHeight,
				mInvalidator);
		setSize();
		mListView.setAdapter(mAdapter);
		// Each row gets the same sizes as at creation, innerWidth wide and innerHeight /
		// SHOW_LINE_NUMBER tall, and relayout() applies them. For example, innerHeight 840 gives
		// rows 120 tall.
		for (SettingView view : mSettings) {
			if (view instanceof LabelSettingView) {
				((LabelSettingView) view).setHeight(KeySizes.innerHeight / SHOW_LINE_NUMBER);
				((LabelSettingView) view).setWidth(KeySizes.innerWidth);
			} else if (view instanceof ButtonSettingView) {
				((ButtonSettingView) view).setHeight(KeySizes.innerHeight / SHOW_LINE_NUMBER);
				((ButtonSettingView) view).setWidth(KeySizes.innerWidth);
			}
			view.relayout();
		}
		// Runs only after every row has been resized and laid out again.
		mListView.refresh();
	}

	@Override
	public void resetInTouchStatus() {
		// Targets mListView as it is now, which refreshSize may have replaced.
		mListView.resetTouchStatus();
	}

	protected void setSize() {
		// For example, inset 10, innerWidth 600 and innerHeight 700 give Rect(10, 10, 610, 710).
		mRect.set(KeySizes.keyInset, KeySizes.keyInset, KeySizes.keyInset + KeySizes.innerWidth,
				KeySizes.keyInset + KeySizes.innerHeight);
	}
}
