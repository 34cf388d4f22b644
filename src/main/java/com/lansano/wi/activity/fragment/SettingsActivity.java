package com.lansano.wi.activity.fragment;

import android.preference.PreferenceActivity;

import java.util.List;

/**
 * The settings host that the keyboard's settings popup opens: the keyboard settings and the
 * dictionary settings, one header each.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	public void onBuildHeaders(List<Header> target) {
		Header keyboard = new Header();
		keyboard.title = "键盘设置";
		keyboard.fragment = KeyboardFragment.class.getName();
		target.add(keyboard);
		Header dictionary = new Header();
		dictionary.title = "词库设置";
		dictionary.fragment = UserDictFragment.class.getName();
		target.add(dictionary);
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		return fragmentName.equals(KeyboardFragment.class.getName()) || fragmentName.equals(UserDictFragment.class.getName());
	}
}
