/*
 * Tap on a skin row: records the row as skinTypeIndex, refreshes the list and makes the matching
 * ThemeType current. Rows 14 to 23 name DIY_SKIN through DIY_SKIN9 one by one; every other row
 * goes through ThemeType.valueOf with the row number.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.wi.draw.ThemeType;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final SkinPickerActivity activity;

    ThemeItemClickListener(SkinPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * skinTypeIndex is set and the list refreshed before the theme changes, so the highlight
     * moves to the tapped row.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // Custom rows map to slot row−14: row 14 is DIY_SKIN, row 17 DIY_SKIN3, row 23 DIY_SKIN9.
        switch (pos) {
            case 14:
                // skinTypeIndex holds the row, not the slot, the same kind of value
                // EditClickListener stores.
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                // DeleteClickListener treats a theme's ordinal as its row when it shifts the
                // active skin, so these ten themes must keep row order there.
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN);
                return;
            case 15:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN1);
                return;
            case 16:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN2);
                return;
            case 17:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN3);
                return;
            case 18:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN4);
                return;
            case 19:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN5);
                return;
            case 20:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN6);
                return;
            case 21:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN7);
                return;
            case 22:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN8);
                return;
            case 23:
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.DIY_SKIN9);
                return;
            default:
                // Rows below 14 and any past 23 pass the row number itself to
                // ThemeType.valueOf(int), so the list order of built-in skins must follow that
                // numbering.
                activity.skinTypeIndex = pos;
                activity.adapter.notifyDataSetChanged();
                activity.skinConfig.getThemeManager().setThemeType(ThemeType.valueOf(pos));
                return;
        }
    }
}
