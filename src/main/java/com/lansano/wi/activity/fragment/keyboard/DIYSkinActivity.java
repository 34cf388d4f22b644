/*
 * Edits one user-made keyboard skin and saves nothing until the commit button is pressed. onCreate
 * picks the skin id from the launch intent and builds a ThemeXmlStore for that id. applyTheme
 * copies the stored key, pin, candidate, special-key and background styles into fields and paints
 * every swatch with its current color. refreshDisplay then hands those same style objects to the
 * preview view. A color pick flows from a swatch click through showColorPicker to a
 * ColorPickCallback that receives the PickView target and the clicked view. The call order in
 * onCreate matters: applyTheme must fill the style fields before refreshDisplay and bindPickers
 * read them, and setupPopups must create popupWindow before refreshDisplay passes it on and before
 * onKeyUp uses it.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.ui.widget.colorpicker.ColorPickerDialog;

import com.lansano.ime.GlobalContext;
import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.ime.R;
import com.lansano.wi.draw.ThemeType;
import com.lansano.wi.draw.ThemeXmlStore;
import com.lansano.wi.draw.painter.SettingsManager;
import com.lansano.wi.draw.style.BackgroundStyle;
import com.lansano.wi.draw.style.BackgroundStyleType;
import com.lansano.wi.draw.style.CandidateStyle;
import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.PinStyle;
import com.lansano.wi.util.GlideImageLoader;
import com.lansano.wi.util.ToastUtil;
import com.lansano.wi.views.diyskin.ContentPopupWindow;
import com.lansano.wi.views.diyskin.DIYDisplayView;
import com.lansano.wi.views.diyskin.KeyShapeEditView;
import com.lansano.wi.views.diyskin.PinStyleView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class DIYSkinActivity	extends AppCompatActivity
{

	/**
	 * Swatch view for the key-pressed color; it shows keyPressedColor and opens a picker for
	 * PickView.KEYPRESSED.
	 */
	private View		keyPressedColorView;

	private View		upTextColorView;
	View				backgroundColorView;
	private View		candidateBackgroundView;
	private View		candidateTextView;
	private View		candidateOutlineView;
	private View		keyInlineView;
	private View		keyOutlineView;
	private View		keyColorView;
	private View		keyTextView;
	private View		keyShadowView;
	private View		pinColorView;
	private View		pinShadowView;
	private View		pinTextView;
	Button				keyShapeNextButton;
	Button				keyShapePrevButton;
	TextView			keyShapeNameView;
	Button				pinShapeNextButton;
	Button				pinShapePrevButton;
	TextView			pinShapeNameView;

	private Button		mainButton;
	private Button		keyButton;
	private Button		pinButton;

	LinearLayout		mainSetLayout;
	LinearLayout		keySetLayout;
	LinearLayout		pinSetLayout;
	DiscreteSeekBar		alphaSeekBar;
	TextView			alphaTextView;
	DIYDisplayView		displayView;

	private Button		commitButton;
	private Button		resetButton;

	/**
	 * Style objects filled by applyTheme from skinManager and passed by reference to displayView
	 * in refreshDisplay.
	 */
	KeyStyle			keyStyle;
	PinStyle			pinStyle;
	CandidateStyle		candidateStyle;
	ArrayMap<String, KeyStyle>	displayStyle;
	BackgroundStyle		backgroundStyle;
	/**
	 * Index 0 of the store's pressed colors; applyTheme also writes it into
	 * keyStyle.pressedColor.value.
	 */
	int					keyPressedColor;
	int					upTextColor;
	/**
	 * Holds 255 only until setupAlphaSeekBar replaces it with the alpha from SettingsManager.
	 */
	int					alpha		= 255;
	/**
	 * Alpha at the time the screen was set up; onKeyUp writes it back to SettingsManager on every
	 * back release.
	 */
	int					savedAlpha;
	private final int	requestCode	= 1001;
	/**
	 * DIY皮肤数目
	 */
	int					diyNum;
	/**
	 * 皮肤ID
	 */
	String				skinId;
	/**
	 * 启动标志
	 */
	int					launchFlag;
	/**
	 * 启动传过来的id
	 */
	int					skinIdValue	= 0;
	/**
	 * 键盘样式名字
	 */
	String[]			keyShapeNames	= { "矩形", "圆矩形", "六边形", "八边形", "圆形" };
	/**
	 * 拼音样式名字
	 */
	String[]			pinShapeNames	= { "延伸弹片", "放大弹片", "矩形弹片", "圆矩形弹片", "洋葱头状弹片" };

	/**
	 * Reads and writes the styles of the skin named by skinId; it is created once in onCreate
	 * after skinId is settled.
	 */
	ThemeXmlStore		skinManager;
	GlobalContext		appConfig;
	/**
	 * One popup shared by the key-shape and pin-style editors, which are registered in it under
	 * "key" and "pin".
	 */
	private ContentPopupWindow	popupWindow;
	private KeyShapeEditView	keyPopupView;
	private PinStyleView		pinPopupView;

	/**
	 * Overrides default behavior, applies style and init views. 设置UI
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diyskin);
		setSupportActionBar((Toolbar) findViewById(R.id.skin_diy_toolbar)); // 设定toolbar为actionbar
		getSupportActionBar().setTitle(R.string.app_name);

		Intent intent = this.getIntent();// 取得Intent
		// A missing "flag" extra counts as 1, so only an explicit 0 takes the branch that reads
		// the stored DIY count.
		launchFlag = intent.getIntExtra("flag", 1);
		if (launchFlag == 0)
		{
			SharedPreferences prefs =
					this.getSharedPreferences("diy", Context.MODE_PRIVATE);
			// A stored count of 0 becomes the empty id; for example, a count of 3 gives skinId
			// "3".
			diyNum = prefs.getInt("diy_num", 0);
			if (diyNum == 0)
			{
				skinId = "";
			}
			else
			{
				skinId = String.valueOf(diyNum);
			}
		}
		else
		{
			// A missing "id" extra gives -1, which becomes "-1" and later falls to the default
			// title. Only an explicit 0 maps to the empty id.
			skinIdValue = intent.getIntExtra("id", -1);
			if (skinIdValue == 0)
			{
				skinId = "";
			}
			else
			{
				skinId = String.valueOf(skinIdValue);
			}
		}
		// The empty id gets the base DIY title. Ids 1 to 9 get their own title, and any other
		// number keeps the app name.
		if (skinId.equals(""))
		{
			getSupportActionBar().setTitle(ThemeType.DIY_SKIN.getMessage());
		}
		else
		{
			// skinId always parses here because both branches build it with String.valueOf of an
			// int.
			switch (Integer.valueOf(skinId))
			{
				case 1:
					// 第一个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN1.getMessage());
					break;
				case 2:
					// 第二个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN2.getMessage());
					break;
				case 3:
					// 第三个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN3.getMessage());
					break;
				case 4:
					// 第四个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN4.getMessage());
					break;
				case 5:
					// 第五个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN5.getMessage());
					break;
				case 6:
					// 第六个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN6.getMessage());
					break;
				case 7:
					// 第七个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN7.getMessage());
					break;
				case 8:
					// 第八个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN8.getMessage());
					break;
				case 9:
					// 第九个DIY皮肤
					getSupportActionBar().setTitle(ThemeType.DIY_SKIN9.getMessage());
					break;
				default:
					getSupportActionBar().setTitle(R.string.app_name);
					break;
			}
		}
		// The store is built only after skinId is final, so it loads the styles of the chosen
		// skin.
		skinManager = new ThemeXmlStore(this,skinId);
		appConfig = KeyboardManagerProvider.get(getApplicationContext());
		keyPressedColorView = findViewById(R.id.pick_keypressedcolor);
		backgroundColorView = findViewById(R.id.pick_backgroundcolor);
		upTextColorView = findViewById(R.id.pick_uptextcolor);
		candidateBackgroundView = findViewById(R.id.pick_c_backgroundcolor);
		candidateTextView = findViewById(R.id.pick_c_textcolor);
		candidateOutlineView = findViewById(R.id.pick_c_outlinecolor);
		keyOutlineView = findViewById(R.id.pick_key_outlinecolor);
		keyInlineView = findViewById(R.id.pick_key_inlinecolor);
		keyColorView = findViewById(R.id.pick_key_keycolor);
		keyTextView = findViewById(R.id.pick_key_textcolor);
		keyShadowView = findViewById(R.id.pick_key_yincolor);
		pinColorView = findViewById(R.id.pick_pin_pincolor);
		pinTextView = findViewById(R.id.pick_pin_textcolor);
		pinShadowView = findViewById(R.id.pick_pin_yincolor);
		mainButton = (Button) findViewById(R.id.button_main);
		keyButton = (Button) findViewById(R.id.button_key);
		pinButton = (Button) findViewById(R.id.button_pin);
		keyShapePrevButton = (Button) findViewById(R.id.key_shape_previous);
		keyShapeNameView = (TextView) findViewById(R.id.key_shape_name);
		keyShapeNextButton = (Button) findViewById(R.id.key_shape_next);
		pinShapePrevButton = (Button) findViewById(R.id.pin_shape_previous);
		pinShapeNameView = (TextView) findViewById(R.id.pin_shape_name);
		pinShapeNextButton = (Button) findViewById(R.id.pin_shape_next);
		mainSetLayout = (LinearLayout) findViewById(R.id.main_set);
		keySetLayout = (LinearLayout) findViewById(R.id.key_set);
		pinSetLayout = (LinearLayout) findViewById(R.id.pin_set);
		alphaSeekBar = (DiscreteSeekBar) findViewById(R.id.seekBar_setAlpha);
		alphaTextView = (TextView) findViewById(R.id.text_alpha);
		displayView = (DIYDisplayView) findViewById(R.id.display);
		commitButton = (Button) findViewById(R.id.commit_skin);
		resetButton = (Button) findViewById(R.id.reset_skin);
		// The bar works in raw alpha units from 0 to 255; the formatter controls only how the
		// value is shown.
		alphaSeekBar.setMax(255);
		alphaSeekBar.setNumericTransformer(new ProgressPercentFormatter(this));
		// Only the main panel starts visible; the three tab buttons below switch panels.
		mainSetLayout.setVisibility(View.VISIBLE);
		keySetLayout.setVisibility(View.GONE);
		pinSetLayout.setVisibility(View.GONE);
		ToastUtil.show(this, "设置完了别忘了点击设置哦！");
		mainButton.setOnClickListener(new ShowPanelOneListener(this));
		keyButton.setOnClickListener(new ShowPanelTwoListener(this));
		pinButton.setOnClickListener(new ShowPanelThreeListener(this));

		// Order matters: styles are loaded before any view reads them, and the popup exists before
		// the preview is set up with it.
		applyTheme();
		configureGallery();
		setupPopups();
		refreshDisplay();
		bindPickers();
		setupAlphaSeekBar();
		bindButtons();
	}

	/**
	 * binds a
	 * color-picker
	 */
	void bindPicker(View view, final int initColor, final PickView pickView)
	{
		// initColor is an int, so the listener keeps the value it had at this call, not a live
		// link to the style.
		view.setOnClickListener(new PickViewClickListener(this, initColor, pickView));
	}

	/**
	 * 弹出取色对话框
	 */
	final void showColorPicker(View view, int initColor, PickView pickView)
	{
		// The dialog starts at initColor. pickView and view go to ColorPickCallback so the
		// chosen color can be routed to its target.
		ColorPickerDialog colorDialog = new ColorPickerDialog(this);
		colorDialog.setColor(initColor);
		colorDialog.setOnColorPickedListener(new ColorPickCallback(this, pickView, view));
		colorDialog.show();
	}

	/**
	 * 返回键：恢复透明度并关闭弹窗
	 */
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// The saved alpha is restored on every back release, even when that press only
				// closes the popup.
				SettingsManager.getInstance().setAlpha(savedAlpha);
				// popupWindow is created in setupPopups during onCreate, so it is set before any
				// key event arrives.
				if (popupWindow.isShowing())
				{
					popupWindow.dismiss();
					// Consuming the event keeps the activity open, so the first back press only
					// closes the popup.
					return true;
				}
		}
		// Other keys, and back with no popup showing, get the default handling.
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * applies the current theme
	 */
	final void applyTheme()
	{
		keyStyle = skinManager.getKeyStyle();
		pinStyle = skinManager.getPinStyle();
		displayStyle = skinManager.getSpecialKeyStyles();
		candidateStyle = skinManager.getCandidateStyle();
		backgroundStyle = skinManager.getBackgroundStyle();
		// The store returns two colors: index 0 is the key-pressed color and index 1 is the
		// up-text color.
		int[] pressedColors = skinManager.getPressedColors();
		keyPressedColor = pressedColors[0];
		// Copies the pressed color into keyStyle so the preview draws it.
		keyStyle.pressedColor.value = keyPressedColor;
		upTextColor = pressedColors[1];
		// Only a COLOR background has a single color to show. Any other type paints the swatch
		// with the fixed value 0xff123456.
		if (backgroundStyle.type == BackgroundStyleType.COLOR)
		{
			backgroundColorView.setBackgroundColor(backgroundStyle.color.value);
		}
		else
		{
			backgroundColorView.setBackgroundColor(0xff123456);
		}
		keyPressedColorView.setBackgroundColor(keyPressedColor);
		upTextColorView.setBackgroundColor(upTextColor);

		// 设置button颜色
		candidateBackgroundView.setBackgroundColor(candidateStyle.gridInNormal.value);
		candidateOutlineView.setBackgroundColor(candidateStyle.gridLine.value);
		candidateTextView.setBackgroundColor(candidateStyle.gridText.value);

		keyOutlineView.setBackgroundColor(keyStyle.outlineColor.value);
		keyInlineView.setBackgroundColor(keyStyle.inlineColor.value);
		keyColorView.setBackgroundColor(keyStyle.shapeColor.value);
		keyTextView.setBackgroundColor(keyStyle.textColor.value);
		keyShadowView.setBackgroundColor(keyStyle.shadow.color.value);

		pinColorView.setBackgroundColor(pinStyle.shapeColor.value);
		pinTextView.setBackgroundColor(pinStyle.textColor.value);
		pinShadowView.setBackgroundColor(pinStyle.shadow.color.value);

		keyShapeNextButton.setBackgroundColor(keyStyle.shapeColor.value);
		keyShapeNextButton.setTextColor(keyStyle.textColor.value);
		keyShapePrevButton.setBackgroundColor(keyStyle.shapeColor.value);
		keyShapePrevButton.setTextColor(keyStyle.textColor.value);
		keyShapeNameView.setTextColor(keyStyle.textColor.value);

		// The names array has five entries indexed by shape ordinal, so an ordinal of 5 or more
		// throws ArrayIndexOutOfBoundsException.
		keyShapeNameView.setText(keyShapeNames[keyStyle.shape.ordinal()]);

		pinShapeNameView.setTextColor(pinStyle.textColor.value);
		pinShapeNameView.setText(pinShapeNames[pinStyle.shape.ordinal()]);
		pinShapeNextButton.setBackgroundColor(pinStyle.shapeColor.value);
		pinShapePrevButton.setBackgroundColor(pinStyle.shapeColor.value);
		pinShapePrevButton.setTextColor(pinStyle.textColor.value);
		pinShapeNextButton.setTextColor(pinStyle.textColor.value);

		// The stepper listeners are attached here, so each call to applyTheme installs new ones
		// that replace the old.
		keyShapeNextButton.setOnClickListener(new NextKeyShapeListener(this));
		keyShapePrevButton.setOnClickListener(new PreviousKeyShapeListener(this));
		pinShapeNextButton.setOnClickListener(new NextPinShapeListener(this));
		pinShapePrevButton.setOnClickListener(new PreviousPinShapeListener(this));
	}

	/**
	 * Builds the shared popup and gives both editor views the window as their container before
	 * registering them by key.
	 */
	final void setupPopups()
	{
		popupWindow = new ContentPopupWindow(this);
		popupWindow.setBackgroundDrawable(null);
		popupWindow.setClippingEnabled(false);
		// A non-focusable popup leaves key events with the activity, which is why onKeyUp handles
		// dismissing it.
		popupWindow.setFocusable(false);
		keyPopupView = new KeyShapeEditView(this);
		pinPopupView = new PinStyleView(this);
		keyPopupView.setContainer(popupWindow);
		pinPopupView.setContainer(popupWindow);
		popupWindow.putView("key", keyPopupView);
		popupWindow.putView("pin", pinPopupView);
	}

	/**
	 * Refreshes keyboard
	 */
	final void refreshDisplay()
	{
		// Needs popupWindow from setupPopups and the styles from applyTheme, which onCreate runs
		// first.
		displayView.setup(appConfig.getKeyboardManager(), popupWindow);
		displayView.applyStyles(keyStyle, pinStyle, candidateStyle, displayStyle, backgroundStyle);
	}

	/**
	 * Each swatch opens a picker that starts at the color its style holds at bind time. The
	 * background swatch gets its own listener instead.
	 */
	void bindPickers()
	{
		// Background/Candidates/Key color-pickers
		bindPicker(candidateBackgroundView, candidateStyle.gridInNormal.value, PickView.C_BACKGROUND);
		bindPicker(candidateOutlineView, candidateStyle.gridLine.value, PickView.C_OUTLINE);
		bindPicker(candidateTextView, candidateStyle.gridText.value, PickView.C_TEXT);
		bindPicker(keyPressedColorView, keyPressedColor, PickView.KEYPRESSED);
		bindPicker(upTextColorView, upTextColor, PickView.UPTEXT);
		bindPicker(keyOutlineView, keyStyle.outlineColor.value, PickView.K_OUTLINE);
		bindPicker(keyInlineView, keyStyle.inlineColor.value, PickView.K_INLINE);
		bindPicker(keyColorView, keyStyle.shapeColor.value, PickView.K_KEY);
		bindPicker(keyTextView, keyStyle.textColor.value, PickView.K_TEXT);
		bindPicker(keyShadowView, keyStyle.shadow.color.value, PickView.K_YIN);
		bindPicker(pinColorView, pinStyle.shapeColor.value, PickView.P_PIN);
		bindPicker(pinTextView, pinStyle.textColor.value, PickView.P_TEXT);
		bindPicker(pinShadowView, pinStyle.shadow.color.value, PickView.P_YIN);

		// for BackgroundColor
		backgroundColorView.setOnClickListener(new BackgroundPickerListener(this));
	}

	/**
	 * binds save and reset buttons
	 */
	private void bindButtons()
	{
		commitButton.setOnClickListener(new SaveDiyClickListener(this));
		resetButton.setOnClickListener(new ResetDiyClickListener(this));
	}

	/**
	 * Built during field initialization with this activity, before onCreate runs.
	 */
	GalleryFinal.OnHanlderResultCallback	galleryListener	= new PhotoSelectCallback(this);

	/**
	 * Sets the gallery library's global config, with editing, cropping, camera and preview turned
	 * on, using Glide for image loading.
	 */
	private void configureGallery()
	{
		// 设置主题  
		ThemeConfig themeConfig = ThemeConfig.CYAN;

		//配置功能
		FunctionConfig functionConfig = new FunctionConfig.Builder()
				.setEnableEdit(true)
				.setEnableCrop(true)
				.setEnableCamera(true)
				.setEnablePreview(true)
				.build();

		GlideImageLoader im = new GlideImageLoader();
		//配置imageloader
		GalleryFinal.init(new CoreConfig.Builder(this, im,
				themeConfig).setFunctionConfig(functionConfig).build());
	}

	/**
	 * 复制文件
	 * @param oldPath 源文件路径
	 * @param newPath 目标文件路径
	 */
	public void copyFile(String oldPath, String newPath)
	{
		// Any exception is printed and swallowed, and a missing source file does nothing, so the
		// caller gets no sign of failure.
		try
		{
			int bytesum = 0;
			int byteread = 0;
			// 源文件
			File oldFile = new File(oldPath);
			if (oldFile.exists())
			{
				// 读入原文件
				try (InputStream inStream = new FileInputStream(oldPath);
						// 读出流
						FileOutputStream fs = new FileOutputStream(newPath))
				{
					//缓冲数组
					byte[] buffer = new byte[1444];
					// Copies in 1444-byte chunks and prints the running total. For example, a
					// 3000-byte file prints 1444, 2888, then 3000. Both streams close when the try
					// block ends.
					while ((byteread = inStream.read(buffer)) != -1)
					{
						bytesum += byteread;
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets up alpha seek-bar
	 */
	protected void setupAlphaSeekBar()
	{
		// alpha and savedAlpha start equal, so a back press without changes writes back the same
		// value.
		savedAlpha = alpha = SettingsManager.getInstance().getAlpha();
		alphaSeekBar.setProgress(alpha);
		// The percentage is truncated. For example, 128 gives 128/255.0 = 0.50196, which becomes
		// 50.196 and then 50%.
		alphaTextView.setText((int) (100 * (alpha / 255.0)) + "%");
		alphaSeekBar.setOnProgressChangeListener(new AlphaSeekListener(this));
	}

}
