/*
 * Saves the edited DIY skin. It hands every style object and the pressed colors from the activity
 * to skinManager, writes them to file, records the current alpha as saved, then selects the
 * matching DIY theme. A new skin (launchFlag 0) also increments the stored diy_num count and
 * returns to the skin picker. Editing an existing skin does not leave the activity.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.draw.ThemeType;
import com.lansano.wi.util.ToastUtil;

class SaveDiyClickListener implements View.OnClickListener {
	final DIYSkinActivity activity;
	SaveDiyClickListener(DIYSkinActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	ToastUtil.show(activity, "设置完毕！");
        // SHIFT falls back to the general key style when no special style was set for it, so the
        // saved special-key styles always contain SHIFT.
        if (!activity.displayStyle.containsKey(QKEnglishKeyName.SHIFT.name())) {
            activity.displayStyle.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
        }

        activity.skinManager.setCandidateStyle(activity.candidateStyle);
        activity.skinManager.setKeyStyle(activity.keyStyle);
        activity.skinManager.setPinStyle(activity.pinStyle);
        activity.skinManager.setSpecialKeyStyles(activity.displayStyle);
        activity.skinManager.setBackgroundStyle(activity.backgroundStyle);
        activity.skinManager.setPressedColors(activity.keyPressedColor, activity.upTextColor);
        // The file is written after every style is set so all styles of this skin are included.
        activity.skinManager.saveToFile();
        // savedAlpha records the alpha in effect at this save.
        activity.savedAlpha = activity.alpha;

        // A new skin is counted and the user returns to the skin list
        if (activity.launchFlag == 0) {
			SharedPreferences getDiy = activity.getSharedPreferences("diy", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = getDiy.edit();
			// diyNum still holds the old count, which is used as the new skin's index. With two
			// skins saved before (diyNum 2), diy_num becomes 3 and DIY_SKIN2 is selected.
			editor.putInt("diy_num", activity.diyNum + 1);
			// commit() writes synchronously and returns only after the write, before the picker is
			// started.
			editor.commit();
			// Only counts 0 to 9 map to a theme. From 10 on no theme is selected, although the
			// stored count still grows.
			switch (activity.diyNum) {
			case 0:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN);
				break;
			case 1:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN1);
				break;
			case 2:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN2);
				break;
			case 3:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN3);
				break;
			case 4:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN4);
				break;
			case 5:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN5);
				break;
			case 6:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN6);
				break;
			case 7:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN7);
				break;
			case 8:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN8);
				break;
			case 9:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN9);
				break;
			default:
				break;
			}
			Intent i= new Intent(activity, SkinPickerActivity.class);
			// The picker is opened with click set to 0, and finish() removes this editor from the
			// back stack.
			i.putExtra("click", 0);
			activity.startActivity(i);
			activity.finish();
		} else {
			// Editing keeps the count and selects the theme by the skin's own index, skinIdValue,
			// using the same 0 to 9 mapping.
			switch (activity.skinIdValue) {
			case 0:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN);
				break;
			case 1:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN1);
				break;
			case 2:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN2);
				break;
			case 3:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN3);
				break;
			case 4:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN4);
				break;
			case 5:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN5);
				break;
			case 6:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN6);
				break;
			case 7:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN7);
				break;
			case 8:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN8);
				break;
			case 9:
				activity.appConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN9);
				break;
			default:
				break;
			}
		}
    }
}
