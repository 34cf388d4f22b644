/*
 * Settings screen for the input method: it is built from the preference XML, and the activity
 * itself listens for clicks, pending changes and stored changes. onCreate inflates the screen,
 * binds every preference field in initPreferences, and brings enable states and summaries in line
 * with the default shared preferences and the keyboard's function singletons. It then listens for
 * stored changes until onDestroy. Change handlers keep exclusive options apart and switch the
 * running keyboard functions on or off. Click handlers open dialogs whose listener classes write
 * user words, slide pins, space text and login data, and then call the refresh methods here.
 * Dictionary backup and restore use a file on external storage, and sync requests carry the
 * account data kept in the app's private preferences.
 */
package com.lansano.wi.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.wi.R;
import com.lansano.wi.activity.settingConponent.SeekbarPreference;
import com.lansano.wi.c.ContactImporter;
import com.lansano.wi.e.SyncDownloadListener;
import com.lansano.wi.e.SyncDownloader;
import com.lansano.wi.e.SyncUploadListener;
import com.lansano.wi.e.SyncUploader;
import com.lansano.wi.define.InputType;
import com.lansano.wi.define.KeyboardName;
import com.lansano.wi.define.SlideDirection;
import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.function.AppConfig;
import com.lansano.wi.function.KeyFeedbackFunction;
import com.lansano.wi.function.SlideInputFunction;
import com.lansano.wi.function.SmartPinyinFunction;
import com.lansano.wi.function.SpaceTextManager;
import com.lansano.wi.function.UserLoginFunction;
import com.lansano.wi.util.ThemeConfig;
import com.lansano.wi.util.WIPaths;
import com.lansano.wi.jni.DictManager;
import com.lansano.wi.keyboard.feature.DoubleSpaceFunction;
import com.lansano.wi.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.keyvalue.MultiKey;

import reckniht.space.multipreference.MultiPreferenceKt;

public final class WISettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	/**
	 * Static so code outside this activity can reach the keyboard selector; initPreferences
	 * reassigns it on every onCreate, so it holds the last created screen's preference.
	 */
	public static ListPreference keyboardSelector;

	/**
	 * These preference fields are looked up by key in initPreferences and stay null until then;
	 * every non-static method that touches them must run after it.
	 */
	private CheckBoxPreference hunPinPref;
	private CheckBoxPreference shuangpinErrorCorrectPref;
	private ListPreference shuangpinSelector;
	private ListPreference keySoundEffectSelector;
	private ListPreference updateRateSelector;
	private ListPreference lianxiangSelector;
	private CheckBoxPreference jianpinSwitch;
	private CheckBoxPreference chsToChtSwitch;
	private CheckBoxPreference importContactsPref;
	private CheckBoxPreference slidePinOnPref;
	private CheckBoxPreference pinyinPredictPref;
	private CheckBoxPreference slidePinSymbolsZhPref;
	private CheckBoxPreference slidePinSymbolsEnPref;
	private CheckBoxPreference slidePinYunmusZhPref;
	private SeekbarPreference slidePinVolumePref;

	private PreferenceScreen mohuSettingScreen;
	private PreferenceScreen userDefWordListScreen;
	private Preference userDefWordAddPref;
	private Preference userWordListPref;
	private Preference dataBackUpPref;
	private Preference dataRecoverPref;
	private PreferenceScreen selfDefSlidePinScreen;
	private Preference selfDefSlidePinAddPref;
	private Preference userDefSpacePref;
	private PreferenceScreen inputSettingScreen;

	Preference userRegisterPref;
	Preference userLoginPref;
	/* AlertDialog的Builder */
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Separate builders for the login, register and exit-login dialogs; each show method replaces
	 * its builder, so the field holds only the latest one.
	 */
	private AlertDialog.Builder loginDialogBuilder;
	private AlertDialog.Builder registerDialogBuilder;
	private AlertDialog.Builder exitDialogBuilder;

	/**
	 * The app's private preference file named by WIPaths.prefsName, opened in initPreferences; it
	 * holds the login state (IS_USER_ACTIVE, username, passwd, USER_ACTIVE, USER_ACTIVE_PASSWORD)
	 * that the login and sync methods read.
	 */
	SharedPreferences appPrefs = null;
	private Preference syncDownloadPref;
	private Preference syncUploadPref;
	/**
	 * Set to this in onCreate and read only by checkUpdate.
	 */
	Context context;
	private CheckBoxPreference syncRepoPref;

	/**
	 * The default shared preferences that the XML preferences write to; onCreate assigns it after
	 * initPreferences, so updateStateFromPrefs must come after that assignment, and onDestroy
	 * removes the listener registered on it.
	 */
	private SharedPreferences defaultPrefs;

	/**
	 * Makes the slide-input sub-options follow slide_pin_on. When it is off, all six dependents
	 * are disabled. When it is on, smart pinyin and prediction are re-enabled only under scheme 0;
	 * under any other scheme, e.g. "2", they keep the disabled state that updateShuangpinState
	 * gave them.
	 */
	private void updateSlidePinEnabled(SharedPreferences sharedPreferences) {
		boolean enabled = sharedPreferences.getBoolean("slide_pin_on", true);
		if (enabled) {
			// The list stores its value as a string, so it is parsed; a missing key defaults to
			// "0", the full pinyin scheme.
			int scheme = Integer.parseInt(sharedPreferences.getString("SHUANGPIN_SELECTOR", String.valueOf(0)));
			if (scheme == 0) {
				slidePinYunmusZhPref.setEnabled(true);
				pinyinPredictPref.setEnabled(true);
			}
			slidePinSymbolsZhPref.setEnabled(true);
			slidePinSymbolsEnPref.setEnabled(true);
			slidePinVolumePref.setEnabled(true);
			selfDefSlidePinScreen.setEnabled(true);
		} else {
			pinyinPredictPref.setEnabled(false);
			slidePinSymbolsZhPref.setEnabled(false);
			slidePinYunmusZhPref.setEnabled(false);
			slidePinSymbolsEnPref.setEnabled(false);
			slidePinVolumePref.setEnabled(false);
			selfDefSlidePinScreen.setEnabled(false);
		}
	}

	/**
	 * Opens an editor for one listed user word, whose row title is the pinyin and whose summary is
	 * the word, as refreshUserWordList sets them. Save and Delete both go to one
	 * UserWordEditListener, which gets the row and both fields so it can change or remove that
	 * entry; Cancel only closes.
	 */
	private final void showUserWordEditDialog(Preference preference) {
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.user_def_word_add_layout, (ViewGroup) findViewById(R.id.dialog));
		/* 用户自定义词条的编辑项(拼音,词) */
		TextView pinyinText = (TextView) view.findViewById(R.id.pinyin);
		TextView wordText = (TextView) view.findViewById(R.id.word);
		pinyinText.setText(preference.getTitle());
		wordText.setText(preference.getSummary());
		UserWordEditListener onClickListener = new UserWordEditListener(this, preference, pinyinText, wordText);
		dialogBuilder = new AlertDialog.Builder(this).setPositiveButton("保存", onClickListener)
				.setNegativeButton("取消", null).setNeutralButton("删除", onClickListener);
		dialogBuilder.setView(view);
		dialogBuilder.setTitle("修改自定义用户词");
		dialogBuilder.show();
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, because the
	 * caller's try-with-resources does that.
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int count;
		while ((count = in.read(buffer)) != -1)
			out.write(buffer, 0, count);
	}

	/**
	 * Keeps the letter slide pins in step with pinyin_predict. Turning it on fills the up slide of
	 * S, Z, C and N with sh, zh, ch and ng wherever no pin exists yet, so pins the user set are
	 * kept. Turning it off removes only pins whose text still equals that default, so a user's own
	 * text on S, e.g. "sx", survives.
	 */
	private void syncSlidePinPrefs(SharedPreferences sharedPreferences) {
		// letters[i] pairs with sheng[i], so S maps to "sh" and N maps to "ng".
		char[] letters = { 'S', 'Z', 'C', 'N' };
		String[] sheng = { "sh", "zh", "ch", "ng" };
		boolean pinyinPredict = sharedPreferences.getBoolean("pinyin_predict", false);
		if (pinyinPredict) {
			for (int i = 0; i < letters.length; i++) {
				String value = getSlidePin(letters[i]);
				if (value == null)
					setSlidePin(letters[i], sheng[i]);
			}
			// This write fires onSharedPreferenceChanged for slide_pin_yunmus_zh, which switches
			// the smart pinyin function off too.
			slidePinYunmusZhPref.setChecked(false);
		} else {
			for (int i = 0; i < letters.length; i++) {
				String value = getSlidePin(letters[i]);
				if (sheng[i].equals(value)) {
					setSlidePin(letters[i], null);
				}
			}
		}
	}

	/**
	 * Opens an editor for one listed slide pin, whose title is the key letter and whose summary is
	 * its text, as refreshSlidePinList sets them; the key field is read-only, so Save or Delete
	 * always applies to that same letter.
	 */
	private final void showSlidePinEditDialog(Preference preference) {
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.user_def_slide_pin_add_layout, (ViewGroup) findViewById(R.id.dialog));
		/* 用户自定义点滑的编辑项(键位,字符) */
		TextView keyText = (TextView) view.findViewById(R.id.key);
		TextView valueText = (TextView) view.findViewById(R.id.word);
		keyText.setEnabled(false);//默认屏蔽键位的编辑项
		keyText.setText(preference.getTitle());
		valueText.setText(preference.getSummary());
		SlidePinEditListener listener = new SlidePinEditListener(this, keyText, valueText);
		dialogBuilder = new AlertDialog.Builder(this).setPositiveButton("保存", listener).setNegativeButton("取消", null)
				.setNeutralButton("删除", listener);
		dialogBuilder.setView(view);
		dialogBuilder.setTitle("修改自定义点滑");
		dialogBuilder.show();
	}

	/**
	 * Looks up each preference by its XML key, casts it to the type the XML is expected to
	 * declare, and attaches this activity as the click or change listener. It must run after
	 * addPreferencesFromResource; otherwise findPreference returns null and the listener calls
	 * below throw.
	 */
	private void initPreferences() {
		appPrefs = getSharedPreferences(WIPaths.prefsName, MODE_PRIVATE);

		// setup inner preference screen
		mohuSettingScreen = (PreferenceScreen) findPreference("mohu_setting_window");

		shuangpinSelector = (ListPreference) findPreference("SHUANGPIN_SELECTOR");
		keySoundEffectSelector = (ListPreference) findPreference("KEY_SOUND_EFFECT_SELECTOR");
		updateRateSelector = (ListPreference) findPreference("UPDATE_RATE_SELECTOR");
		lianxiangSelector = (ListPreference) findPreference("LIANXIANG_SELECTOR");
		jianpinSwitch = (CheckBoxPreference) findPreference("JIANPIN_SWITCH");
		chsToChtSwitch = (CheckBoxPreference) findPreference("CHSTOCHT_SWITCH");
		importContactsPref = (CheckBoxPreference) findPreference("import_contacts");
		hunPinPref = (CheckBoxPreference) findPreference("HUN_PIN");
		shuangpinErrorCorrectPref = (CheckBoxPreference) findPreference("SHUANGPIN_ERROR_CORRECT");

		userDefWordListScreen = (PreferenceScreen) findPreference("USER_DEF_WORD_LIST");
		userDefWordAddPref = findPreference("USER_DEF_WORD_ADD");
		userWordListPref = findPreference("USER_WORD_LIST");
		dataBackUpPref = findPreference("DATA_BACK_UP");
		dataRecoverPref = findPreference("DATA_RECOVER");
		selfDefSlidePinScreen = (PreferenceScreen) findPreference("SELF_DEF_SLIDE_PIN");
		selfDefSlidePinAddPref = findPreference("SELF_DEF_SLIDE_PIN_ADD");
		keyboardSelector = (ListPreference) findPreference("KEYBOARD_SELECTOR");

		slidePinOnPref = (CheckBoxPreference) findPreference("slide_pin_on");
		pinyinPredictPref = (CheckBoxPreference) findPreference("pinyin_predict");
		slidePinSymbolsEnPref = (CheckBoxPreference) findPreference("slide_pin_symbols_en");
		slidePinSymbolsZhPref = (CheckBoxPreference) findPreference("slide_pin_symbols_zh");
		slidePinYunmusZhPref = (CheckBoxPreference) findPreference("slide_pin_yunmus_zh");
		slidePinVolumePref = (SeekbarPreference) findPreference("SLIDE_PIN_VOLUME");

		userDefSpacePref = findPreference("USER_DEF_SPACE_TEXT");

		inputSettingScreen = (PreferenceScreen) findPreference("input_setting");

		// - User section
		userLoginPref = findPreference("pk_user_login");
		userRegisterPref = findPreference("pk_user_register");
		syncDownloadPref = findPreference("pk_user_sync_download");
		syncUploadPref = findPreference("pk_user_sync_upload");
		syncRepoPref = (CheckBoxPreference) findPreference("pk_sync_repo");

		importContactsPref.setOnPreferenceClickListener(this);
		shuangpinSelector.setOnPreferenceChangeListener(this);
		shuangpinSelector.setOnPreferenceClickListener(this);
		hunPinPref.setOnPreferenceChangeListener(this);
		shuangpinErrorCorrectPref.setOnPreferenceChangeListener(this);
		userDefWordListScreen.setOnPreferenceClickListener(this);
		userDefWordAddPref.setOnPreferenceClickListener(this);
		userWordListPref.setOnPreferenceClickListener(this);
		dataBackUpPref.setOnPreferenceClickListener(this);
		dataRecoverPref.setOnPreferenceClickListener(this);
		selfDefSlidePinScreen.setOnPreferenceClickListener(this);
		selfDefSlidePinAddPref.setOnPreferenceClickListener(this);
		keyboardSelector.setOnPreferenceChangeListener(this);
		// the key sound effect is the keyboard's, and the checkboxes of slide input and smart
		// pinyin show their functions
		MultiPreferenceKt.bindPriString(keySoundEffectSelector, SoundVibrateSettings.keySoundEffect);
		// The selector shows the effect the running keyboard uses now, whatever was stored before.
		keySoundEffectSelector.setValue(String.valueOf(KeyFeedbackFunction.getInstance().getSoundEffect()));
		keySoundEffectSelector.setOnPreferenceChangeListener(this);
		// These setChecked calls store values too, but they run before onCreate registers the
		// change listener, so they don't feed back into switchFunction.
		slidePinOnPref.setChecked(SlideInputFunction.getInstance().isEnabled());
		slidePinYunmusZhPref.setChecked(SmartPinyinFunction.getInstance().isEnabled());
		userDefSpacePref.setOnPreferenceClickListener(this);
		userRegisterPref.setOnPreferenceClickListener(this);

		userLoginPref.setOnPreferenceClickListener(this);
		userLoginPref.setOnPreferenceChangeListener(this);
		syncUploadPref.setOnPreferenceClickListener(this);
		syncDownloadPref.setOnPreferenceClickListener(this);
		syncRepoPref.setOnPreferenceClickListener(this);
	}

	/**
	 * Called when the shuangpin scheme changes. Under any scheme other than 0, smart pinyin or
	 * prediction is unchecked, and both are then disabled. Checking through else is enough because
	 * the change handlers uncheck each one when the other turns on. Unchecking prediction also
	 * fires syncSlidePinPrefs, which clears its default S/Z/C/N pins. Scheme 0 re-enables both
	 * boxes but leaves them unchecked.
	 */
	private void updateShuangpinState(SharedPreferences sharedPreferences) {
		int scheme = Integer.parseInt(sharedPreferences.getString("SHUANGPIN_SELECTOR", String.valueOf(0)));
		if (scheme != 0) {//!全拼
			boolean yunmusZHon = sharedPreferences.getBoolean("slide_pin_yunmus_zh", false);
			if (yunmusZHon) {
				slidePinYunmusZhPref.setChecked(false);
			} else {
				boolean enabled = sharedPreferences.getBoolean("pinyin_predict", false);
				if (enabled) {
					pinyinPredictPref.setChecked(false);
				}
			}
			slidePinYunmusZhPref.setEnabled(false);
			pinyinPredictPref.setEnabled(false);
			slidePinOnPref.setSummary("双拼下仅中文点滑标点可用");
		} else {
			slidePinYunmusZhPref.setEnabled(true);
			pinyinPredictPref.setEnabled(true);
			slidePinOnPref.setSummary("勾选开启点滑输入");
		}
	}

	/**
	 * Greys out the options that this screen turns off for the nine-key Chinese keyboard
	 * (KEYBOARD_SELECTOR "1") and puts the reason in the summaries.
	 */
	private void disableMohuSettings() {
		mohuSettingScreen.setEnabled(false);
		mohuSettingScreen.setSummary(getResources().getString(R.string.nk_summary_blurred_mode));
		chsToChtSwitch.setEnabled(false);
		jianpinSwitch.setEnabled(false);
		shuangpinSelector.setEnabled(false);
		shuangpinSelector.setSummary(getResources().getString(R.string.cannot_use_in_nk_mode));
	}

	/**
	 * Re-enables those options and refreshes all five list summaries from their selected entries;
	 * the shuangpin summary must be restored because disableMohuSettings replaced it, and on the
	 * full-keyboard path at start-up this is where the list summaries are first filled.
	 */
	private void enableMohuSettings() {
		mohuSettingScreen.setEnabled(true);
		mohuSettingScreen.setSummary(getResources().getString(R.string.summary_mohu_setting));
		chsToChtSwitch.setEnabled(true);
		jianpinSwitch.setEnabled(true);
		shuangpinSelector.setEnabled(true);
		shuangpinSelector.setSummary(shuangpinSelector.getEntry());
		keySoundEffectSelector.setSummary(keySoundEffectSelector.getEntry());
		updateRateSelector.setSummary(updateRateSelector.getEntry());
		keyboardSelector.setSummary(getResources().getString(R.string.current) + keyboardSelector.getEntry());
		lianxiangSelector.setSummary(lianxiangSelector.getEntry());
	}

	/**
	 * Runs once at creation. The keyboard selector follows the Chinese keyboard stored in
	 * AppConfig rather than its own saved value. A non-zero shuangpin scheme or slide_pin_on being
	 * off then disables the dependent boxes; this method only disables and leaves enabling to the
	 * XML and the change handlers.
	 */
	private void updateStateFromPrefs() {
		boolean nineKeys = AppConfig.getInstance().getKeyboardName(InputType.CHINESE) == KeyboardName.NK_CHINESE;
		// setValue stores "1" or "0", but the change listener is not registered yet, so no summary
		// refresh comes from this write.
		keyboardSelector.setValue(nineKeys ? "1" : "0");
		if (nineKeys) {
			disableMohuSettings();
		} else {
			enableMohuSettings();
		}

		int scheme = Integer.parseInt(defaultPrefs.getString("SHUANGPIN_SELECTOR", String.valueOf(0)));
		if (scheme != 0) {
			pinyinPredictPref.setEnabled(false);
			slidePinYunmusZhPref.setEnabled(false);
			slidePinOnPref.setSummary("双拼下仅中文点滑标点可用");
		}
		// for slide pin
		boolean on = defaultPrefs.getBoolean("slide_pin_on", true);
		if (!on) {
			slidePinYunmusZhPref.setEnabled(false);
			pinyinPredictPref.setEnabled(false);
			slidePinSymbolsZhPref.setEnabled(false);
			slidePinSymbolsEnPref.setEnabled(false);
		}
		updateLoginState();
	}

	/*
	 * 更新登录信息
	 */
	void updateLoginState() {
		UserLoginFunction.getInstance().bindLoginPreference(userLoginPref);
	}

	/**
	 * Asks the update agent to check for a new version on any network, not only Wi-Fi; onCreate
	 * calls this only when NEED_AUTO_UPDATE is stored as true.
	 */
	private void checkUpdate() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(context);
	}

	/**
	 * Copies each file under the assets' fonts folder to WIPaths.basePath/fontDir, one file at a
	 * time; when one file fails, it is logged and the loop moves on. FileOutputStream does not
	 * create the target folder, so it must already exist.
	 */
	final void copyFonts() {
		AssetManager assetManager = getAssets();
		String[] fontFiles = null;
		try {
			fontFiles = assetManager.list("fonts");
		} catch (IOException e) {
		}
		int count = fontFiles.length;
		for (int j = 0; j < count; j++) {
			String fontName = fontFiles[j];
			try (InputStream is = assetManager.open("fonts/" + fontName);
					OutputStream os = new FileOutputStream(WIPaths.basePath + "/" + WIPaths.fontDir + "/" + fontName)) {
				copyStream(is, os);
				os.flush();
			} catch (Exception e) {
				Log.e("tag", e.getMessage());
			}
		}
	}

	/**
	 * Writes the user dictionary through DictManager.BackupData to a fixed file in the app folder
	 * on external storage, creating that folder if it is missing. A result of 0 is reported as
	 * success and any other value as failure; without mounted storage, no backup is tried.
	 */
	private final void backupData() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = WIPaths.externalRoot + "/" + WIPaths.appDirName;
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdir();
			}

			path = path + "/" + WIPaths.backupFileName;
			int result = DictManager.BackupData(path);
			if (result == 0) {
				ThemeConfig.showToast(this, "词库成功备份到" + path);
			} else {
				ThemeConfig.showToast(this, "词库备份失败");
			}
		} else {
			ThemeConfig.showToast(this, "词库备份失败\n未找到SD卡");
		}
	}

	/**
	 * Reads the same fixed file back; a non-negative RestoreData result is shown as the number of
	 * user words restored, 0 included, and a negative result is reported as a damaged file.
	 */
	private final void restoreData() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = WIPaths.externalRoot + "/" + WIPaths.appDirName + "/" + WIPaths.backupFileName;
			File file = new File(path);
			if (file.exists()) {
				int count = DictManager.RestoreData(path);
				if (count >= 0) {
					ThemeConfig.showToast(this, "恢复" + count + "个用户词");
				} else {
					ThemeConfig.showToast(this, "词库恢复失败\n文件被损坏");
				}
			} else {
				ThemeConfig.showToast(this, "词库恢复失败\n未找到备份文件:" + path);
			}

		} else {
			ThemeConfig.showToast(this, "词库恢复失败\n未找到SD卡");
		}
	}

	/**
	 * Edits the text shown on the space key, with one field per input type prefilled from
	 * SpaceTextManager; SpaceTextSaveListener gets the default preferences and both fields to
	 * store the result.
	 */
	private final void showSpaceTextDialog() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// 得到自定义对话框
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.user_def_space_text, (ViewGroup) findViewById(R.id.def_space_text_dialog));
		/* 用户自定义空格文字的编辑项(汉语,英语) */
		EditText zhText = (EditText) view.findViewById(R.id.zh_space_text);
		EditText enText = (EditText) view.findViewById(R.id.en_space_text);
		zhText.setText(SpaceTextManager.getInstance().getSpaceText(InputType.CHINESE));
		enText.setText(SpaceTextManager.getInstance().getSpaceText(InputType.ENGLISH));
		SpaceTextSaveListener listener = new SpaceTextSaveListener(this, pref, zhText, enText);
		dialogBuilder = new AlertDialog.Builder(this).setPositiveButton("保存", listener).setNegativeButton("取消", null);
		dialogBuilder.setView(view);
		dialogBuilder.setTitle("自定义空格文字");
		dialogBuilder.show();
	}

	/**
	 * Reuses the user word layout with empty fields; the listener receives the whole view and
	 * reads the pinyin and word from it.
	 */
	private final void showAddUserWordDialog() {
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.user_def_word_add_layout, (ViewGroup) findViewById(R.id.dialog));
		UserWordAddListener onClickListener = new UserWordAddListener(this, view);
		dialogBuilder = new AlertDialog.Builder(this).setPositiveButton("保存", onClickListener).setNegativeButton("取消",
				null);
		dialogBuilder.setView(view);
		dialogBuilder.setTitle("添加自定义用户词");
		dialogBuilder.show();
	}

	/**
	 * Rebuilds the user word screen from the dictionary each time it opens: the add entry comes
	 * first, then one row per word. All rows share the key UserDefWord, which onPreferenceClick
	 * uses to recognise them; a count of 0 or less leaves only the add entry.
	 */
	final void refreshUserWordList() {
		userDefWordListScreen.removeAll();
		userDefWordListScreen.addPreference(userDefWordAddPref);

		int num = DictManager.GetUserdefWordNum();
		if (num > 0) {
			Preference[] list = new Preference[num];
			for (int i = 0; i < num; i++) {
				String key = DictManager.GetUserdefWordKeyByIndex(i);
				String value = DictManager.GetUserdefWordValueByIndex(i);
				Preference preference = new Preference(this);
				preference.setTitle(key);
				preference.setSummary(value);
				preference.setKey("UserDefWord");
				preference.setOnPreferenceClickListener(this);
				list[i] = preference;
			}

			// 按拼音排序，并按首字母分组
			for (int i = 0; i < num; i++) {
				// A selection sort done in place: after this inner loop, list[i] holds the
				// smallest remaining title, so row i can be added in the same pass. compareTo
				// orders by character code, so a title starting "Zh" sorts before "an".
				for (int j = i + 1; j < num; j++) {
					String pref_j = list[j].getTitle().toString();
					String pref_i = list[i].getTitle().toString();
					if (pref_j.compareTo(pref_i) < 0) {
						Preference temp = list[j];
						list[j] = list[i];
						list[i] = temp;
					}
				}

				// A category header is added at the first row and whenever the first character
				// changes; for example, titles "ai", "an" and "ba" give headers A and B.
				if (i == 0 || (list[i].getTitle().charAt(0) != list[i - 1].getTitle().charAt(0))) {
					PreferenceCategory category = new PreferenceCategory(this);
					category.setTitle(list[i].getTitle().subSequence(0, 1).toString().toUpperCase());
					userDefWordListScreen.addPreference(category);
				}
				userDefWordListScreen.addPreference(list[i]);
			}
		}
	}

	/**
	 * Rebuilds the custom slide pin screen: after the add entry, it lists letters A to Z in order,
	 * one row for each letter whose up slide has non-empty text, each keyed SLIDE_PIN for
	 * onPreferenceClick.
	 */
	final void refreshSlidePinList() {
		selfDefSlidePinScreen.removeAll();
		selfDefSlidePinScreen.addPreference(selfDefSlidePinAddPref);

		for (char c = 'A'; c <= 'Z'; c++) {
			String value = getSlidePin(c);
			if (value != null && value.length() > 0) {
				Preference preference = new Preference(this);
				preference.setTitle(c + "");
				preference.setSummary(value);
				preference.setKey("SLIDE_PIN");
				preference.setOnPreferenceClickListener(this);
				selfDefSlidePinScreen.addPreference(preference);
			}
		}
	}

	/**
	 * The custom slide pin of the letter's key: the slide input's text on its up slide, or null.
	 */
	static String getSlidePin(char letter) {
		// The map is keyed by letter key and direction; QKEnglishKeyName.valueOf needs an enum
		// constant named exactly by the letter and throws otherwise.
		Pair<String, Boolean> pin = SlideInputFunction.getInstance().copySlideMap()
				.get(new MultiKey(QKEnglishKeyName.valueOf(String.valueOf(letter)), SlideDirection.UP));
		return pin == null ? null : pin.first;
	}

	/**
	 * Sets the letter key's up slide of the slide input to the text, or deletes it with null or an
	 * empty text; the keyboard types it at once.
	 */
	static void setSlidePin(char letter, String text) {
		// Reads the map, edits it and hands it back through setSlideMap so the function gets the
		// change; a new entry's Boolean is always true.
		Map<MultiKey, Pair<String, Boolean>> map = SlideInputFunction.getInstance().copySlideMap();
		MultiKey key = new MultiKey(QKEnglishKeyName.valueOf(String.valueOf(letter)), SlideDirection.UP);
		if (text == null || text.isEmpty()) {
			map.remove(key);
		} else {
			map.put(key, new Pair<String, Boolean>(text, true));
		}
		SlideInputFunction.getInstance().setSlideMap(map);
	}

	/**
	 * Switches the keyboard's function as its checkbox here is switched.
	 */
	private static void switchFunction(DoubleSpaceFunction function, boolean on) {
		// Calls enable or disable only when the state really differs, so a repeated stored value
		// never switches the function twice.
		if (on != function.isEnabled()) {
			if (on) {
				function.enable();
			} else {
				function.disable();
			}
		}
	}

	/**
	 * Opens an empty slide pin editor; the message tells the user which letter keys are reserved
	 * and which may carry a pin, and SlidePinAddListener handles Save.
	 */
	private final void showAddSlidePinDialog() {
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.user_def_slide_pin_add_layout, (ViewGroup) findViewById(R.id.dialog));
		SlidePinAddListener onClickListener = new SlidePinAddListener(this, view);
		dialogBuilder = new AlertDialog.Builder(this).setPositiveButton("保存", onClickListener).setNegativeButton("取消",
				null);
		dialogBuilder.setView(view);
		dialogBuilder.setTitle("添加自定义点滑");
		dialogBuilder.setMessage("(请在BCDFGJKLMNRSTVWXYZ键位上进行设置，AEIOUHPQ被系统所用，不可以进行自定义设置)");
		dialogBuilder.show();
	}

	/**
	 * Prefills the stored username and password when the username is not the "none" default. If
	 * IS_USER_ACTIVE is set, the user is already logged in, so the exit-login confirmation opens
	 * instead of the login dialog.
	 */
	private final void showLoginDialog() {
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.user_login, (ViewGroup) findViewById(R.id.dialog_user_login));

		TextView userNameText = (TextView) view.findViewById(R.id.et_username);
		TextView passwordText = (TextView) view.findViewById(R.id.et_password);
		String username=appPrefs.getString("username", "none");
		if(!username.equals("none")){
			userNameText.setText(username);
			passwordText.setText(appPrefs.getString("passwd", ""));
		}
		LoginConfirmListener listener = new LoginConfirmListener(this, userNameText, passwordText);
		if (appPrefs.getBoolean("IS_USER_ACTIVE", false)) {
			showExitLoginDialog();
		} else {
			loginDialogBuilder = new AlertDialog.Builder(this);
			loginDialogBuilder
					.setPositiveButton("登录", listener)
					.setNegativeButton("取消", null)
					.setView(view)
					.setTitle(R.string.str_dialog_title_login);
			loginDialogBuilder.show();
		}
	}

	/**
	 * The dialog cannot be cancelled, so the user must choose exit or cancel, and each choice goes
	 * to its own listener class.
	 */
	private void showExitLoginDialog() {
		exitDialogBuilder = new AlertDialog.Builder(this);
		exitDialogBuilder.setTitle(R.string.title_confirm_exit_login)
				.setMessage(R.string.message_confirm_exit_login)
				.setCancelable(false)
				.setPositiveButton(R.string.certain_to_exit_login, new ExitLoginConfirmListener(this))
				.setNegativeButton(R.string.cancel, new ExitLoginCancelListener(this));
		exitDialogBuilder.create().show();
	}

	/**
	 * Collects the username, password and email for RegisterConfirmListener; Cancel only closes.
	 */
	private final void showRegisterDialog() {
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.user_register, (ViewGroup) findViewById(R.id.dialog_user_register));
		TextView userNameText = (TextView) view.findViewById(R.id.et_username);
		TextView passwordText = (TextView) view.findViewById(R.id.et_password);
		TextView emailText = (TextView) view.findViewById(R.id.et_email);

		RegisterConfirmListener listener = new RegisterConfirmListener(this, userNameText, passwordText, emailText);
		registerDialogBuilder = new AlertDialog.Builder(this).setPositiveButton("注册", listener)
				.setNegativeButton("取消", null);
		registerDialogBuilder.setView(view);
		registerDialogBuilder.setTitle("注册为WI输入法新用户");
		registerDialogBuilder.show();
	}

	/**
	 * Without IS_USER_ACTIVE, this only shows a toast asking the user to log in. Otherwise, the
	 * endpoint, method, account id and password (each defaulting to "none") and the app fields go
	 * into one parameter map, and the download result is reported through SyncDownloadListener and
	 * SyncDownloadCallback.
	 */
	public void syncDownload() {
		boolean isActive = appPrefs.getBoolean("IS_USER_ACTIVE", false);
		if (!isActive) {
			ThemeConfig.showToast(this, "请先登录");
		} else {
			String url = "http://console.sync-server.example:8000/sync/download/";
			String method = "post";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("url", url);
			params.put("method", method);
			params.put("uuid", appPrefs.getString("USER_ACTIVE", "none"));
			params.put("password", appPrefs.getString("USER_ACTIVE_PASSWORD", "none"));
			params.put("app_name", "YOUR_APP_NAME");
			params.put("app_secret", "YOUR_APP_SECRET");
			SyncDownloader downloader = new SyncDownloader(this, new SyncDownloadListener(this));
			downloader.download(params, new SyncDownloadCallback(this));
		}
	}

	/**
	 * Uses the same login check and parameter map as syncDownload, but sends them to the upload
	 * endpoint, and upload receives no callback.
	 */
	public void syncUpload() {
		boolean isActive = appPrefs.getBoolean("IS_USER_ACTIVE", false);
		if (!isActive) {
			ThemeConfig.showToast(this, "请先登录");
		} else {
			String url = "http://console.sync-server.example:8000/sync/upload/";
			String method = "post";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("url", url);
			params.put("method", method);
			params.put("uuid", appPrefs.getString("USER_ACTIVE", "none"));
			params.put("password", appPrefs.getString("USER_ACTIVE_PASSWORD", "none"));
			params.put("app_name", "YOUR_APP_NAME");
			params.put("app_secret", "YOUR_APP_SECRET");
			SyncUploader uploader = new SyncUploader(this, new SyncUploadListener(this));
			uploader.upload(params);
		}
	}


	/**
	 * Order matters here: the XML must be inflated before initPreferences, defaultPrefs must be
	 * set before updateStateFromPrefs, and the change listener is registered only after the
	 * initial setValue and setChecked writes.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// the dictionaries that the user words and backups go to
		KeyboardManagerProvider.get(this);

		addPreferencesFromResource(R.xml.setting);

		initPreferences();

		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		updateStateFromPrefs();

		defaultPrefs.registerOnSharedPreferenceChangeListener(this);

		// 初始化词库
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored version code is compared with the installed one; when it is lower, e.g. 0 on
		// a first run, GlobalInitTask runs behind a loading dialog.
		int versionCode = pref.getInt("GLOBAL_INIT_UNDER", 0);
		if (versionCode < ThemeConfig.getVersionCode(this)) {
			LoadingDialog dialog = new LoadingDialog(this);
			dialog.setLoadingText("正在初始化...");
			new GlobalInitTask(this, pref, dialog).execute();
		}

		boolean needAutoUpdate = defaultPrefs.getBoolean("NEED_AUTO_UPDATE", false);

		// Removes preferences that the XML defines but this screen hides; removed preferences keep
		// their stored values, so NEED_AUTO_UPDATE, read above, still decides the update check.
		PreferenceCategory shuangpinCategory = (PreferenceCategory) findPreference("SHUANG_PIN_SETTING");
		shuangpinCategory.removePreference(getPreferenceManager().findPreference("SHUANGPIN_EDIT_SWITCH"));
		PreferenceScreen advancedScreen = (PreferenceScreen) findPreference("advanced_setting");
		Preference emojiSwitch = getPreferenceManager().findPreference("EMOJI_SWITCH");
		Preference autoUpdate = getPreferenceManager().findPreference("NEED_AUTO_UPDATE");
		advancedScreen.removePreference(emojiSwitch);
		advancedScreen.removePreference(getPreferenceManager().findPreference("JIANPIN_SWITCH"));
		advancedScreen.removePreference(autoUpdate);
		PreferenceCategory userCategory = (PreferenceCategory) findPreference("USER_SYNC_OPTION");
		userCategory.removePreference(getPreferenceManager().findPreference("pk_sync_setting"));
		userCategory.removePreference(getPreferenceManager().findPreference("pk_sync_repo"));
		if (needAutoUpdate) {
			checkUpdate();
		}
		// Lets other code reach this activity through ThemeConfig.
		ThemeConfig.settingActivity = this;
	}

	/**
	 * Reports the page pause to the analytics agent, paired with MobclickAgent.onResume in
	 * onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Unregisters from defaultPrefs, matching the registration in onCreate.
	 */
	@Override
	protected void onDestroy() {
		defaultPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Runs before a preference stores its new value, and returns true in every case so each change
	 * is kept. Checkbox values arrive as Boolean objects and are compared by their string form;
	 * checking HUN_PIN unchecks SHUANGPIN_ERROR_CORRECT and the reverse, so at most one of them is
	 * on.
	 */
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {

		if (preference.equals(hunPinPref)) {
			if (String.valueOf(newValue).equals("true")) {
				shuangpinErrorCorrectPref.setChecked(false);
			}
		} else if (preference.equals(shuangpinErrorCorrectPref)) {
			if (String.valueOf(newValue).equals("true")) {
				hunPinPref.setChecked(false);
			}
		} else if (preference.equals(keyboardSelector)) {

			// Value "1" selects the nine-key Chinese keyboard and any other value the full one;
			// ThemeConfig.keyboardType receives the parsed number.
			String keyboard = (String) newValue;
			ThemeConfig.keyboardType = Integer.parseInt(keyboard);
			AppConfig.getInstance().setKeyboard(InputType.CHINESE,
					keyboard.equals("1") ? KeyboardName.NK_CHINESE : KeyboardName.QK_CHINESE);
			if (keyboard.equals("1")) {
				disableMohuSettings();
			} else {
				enableMohuSettings();
			}
		} else if (preference.equals(keySoundEffectSelector)) {
			// the running keyboard plays it at once; the preference stores it where the keyboard
			// and the volume preview read it
			KeyFeedbackFunction.getInstance().getFeedbackSettings().setSoundEffect(Integer.parseInt((String) newValue));
		} else if (preference.equals(userLoginPref)) {
		}
		return true;
	}

	/**
	 * Matches fixed preferences by field and generated rows and the user section by key. Returning
	 * true marks a click as handled; returning false lets the preference go on with its default
	 * action, such as opening a sub-screen just rebuilt by a refresh method.
	 */
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		if (preference.equals(importContactsPref)) {
			ContactImporter.importContacts(this);
			return true;
		} else if (preference.equals(userDefWordListScreen)) {
			refreshUserWordList();
		} else if (preference.equals(userDefSpacePref)) {
			showSpaceTextDialog();
		} else if (preference.equals(userWordListPref)) {
			// Sets the intent and returns false, so the preference then starts
			// BatchUserWordActivity itself.
			Intent intent = new Intent(this, BatchUserWordActivity.class);
			userWordListPref.setIntent(intent);
		} else if (preference.equals(userDefWordAddPref)) {
			showAddUserWordDialog();
		} else if (preference.getKey().equals("UserDefWord")) {
			showUserWordEditDialog(preference);
		} else if (preference.equals(dataBackUpPref)) {
			backupData();
		} else if (preference.equals(dataRecoverPref)) {
			restoreData();
		} else if (preference.equals(selfDefSlidePinScreen)) {
			refreshSlidePinList();
		} else if (preference.equals(selfDefSlidePinAddPref)) {
			showAddSlidePinDialog();
		} else if (preference.getKey().equals("SLIDE_PIN")) {
			showSlidePinEditDialog(preference);
		} else if (preference.getKey().equals("pk_user_login")) {
			showLoginDialog();
			return true;
		} else if (preference.getKey().equals("pk_user_register")) {
			showRegisterDialog();
			return true;
		} else if (preference.getKey().equals("pk_user_sync_download")) {
			syncDownload();

		} else if (preference.getKey().equals("pk_user_sync_upload")) {
			syncUpload();
			return true;
		} else if (preference.getKey().equals("pk_sync_repo")) {
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	/**
	 * Runs after a stored value changes, including writes from setChecked or setValue in this
	 * class, so unchecking one box here calls this method again for that box's key and the changes
	 * can chain.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		if (key.equals("SHUANGPIN_SELECTOR")) {
			shuangpinSelector.setSummary(shuangpinSelector.getEntry());
			updateShuangpinState(sharedPreferences);
		}

		if (key.equals(keySoundEffectSelector.getKey())) {
			keySoundEffectSelector.setSummary(keySoundEffectSelector.getEntry());
		}

		if (key.equals("KEYBOARD_SELECTOR")) {
			keyboardSelector.setSummary(getResources().getString(R.string.current) + keyboardSelector.getEntry());
		}

		if (key.equals("UPDATE_RATE_SELECTOR")) {
			updateRateSelector.setSummary(updateRateSelector.getEntry());
		}

		if (key.equals("LIANXIANG_SELECTOR")) {
			lianxiangSelector.setSummary(lianxiangSelector.getEntry());
		}

		if (key.equals("slide_pin_on")) {
			// slide_pin_on defaults to true here, as it does in updateSlidePinEnabled.
			switchFunction(SlideInputFunction.getInstance(), sharedPreferences.getBoolean(key, true));
			updateSlidePinEnabled(sharedPreferences);
		}
		if (key.equals("pinyin_predict")) {
			syncSlidePinPrefs(sharedPreferences);
		}
		if (key.equals("slide_pin_symbols_zh")) {
			boolean zhSymbolsOn = sharedPreferences.getBoolean("slide_pin_symbols_zh", false);
			// Chinese slide symbols and smart pinyin exclude each other: turning either one on
			// unchecks the other, as the next branch does the reverse.
			if (zhSymbolsOn) {
				slidePinYunmusZhPref.setChecked(false);
			}
		}
		if (key.equals("slide_pin_yunmus_zh")) {
			boolean yunmusZHon = sharedPreferences.getBoolean("slide_pin_yunmus_zh", false);
			switchFunction(SmartPinyinFunction.getInstance(), yunmusZHon);
			// Smart pinyin also unchecks pinyin prediction, and that change then clears the
			// default pins in syncSlidePinPrefs.
			if (yunmusZHon) {
				slidePinSymbolsZhPref.setChecked(false);
				pinyinPredictPref.setChecked(false);
			}
		}
		if (key.equals("pk_user_login")) {
			// Rebinds the login preference whenever its stored value changes.
			updateLoginState();
		}
	}

}
