package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import cn.color.picker.listener.OnColorPickedListener;

import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.draw.style.BackgroundStyleType;

/**
 * Writes a picked color into the style field chosen by pickView, repaints the swatch, stores the
 * colors and redraws the preview.
 */
class ColorPickCallback implements OnColorPickedListener {

	final DIYSkinActivity activity;
	final DIYSkinActivity.pickView pickView;
	final View colorView;
	ColorPickCallback(DIYSkinActivity activity, DIYSkinActivity.pickView pickView, View colorView) {
		this.activity = activity;
		this.pickView = pickView;
		this.colorView = colorView;
	}
	@Override
	public void onColorPicked(int color) {
		switch (pickView) {
                    case UPTEXT:
                        // upTextColor and pressedColor are also kept in activity fields because
                        // skinConfig.save(pressedColor, upTextColor) below reads them.
                        activity.keyStyle.upText.color = color;
                        activity.upTextColor = color;
                        break;
                    case KEYPRESSED:
                        activity.keyStyle.background.pressedColor = activity.pressedColor = color;
                        break;
                    case K_TEXT:
                        activity.keyStyle.text.color = color;
                        activity.keyTextView.setTextColor(activity.keyStyle.text.color);
                        activity.secondKeyView.setTextColor(activity.keyStyle.text.color);
                        activity.firstKeyView.setTextColor(activity.keyStyle.text.color);
                        // SHIFT's entry is refreshed with the current key style only if it already
                        // has one; the save button adds it when it is missing.
                        if (activity.keyStyleMap.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.keyStyleMap.remove(QKEnglishKeyName.SHIFT.name());
                            activity.keyStyleMap.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case K_KEY:
                        activity.keyStyle.background.color = color;
                        activity.firstKeyView.setBackgroundColor(activity.keyStyle.background.color);
                        activity.secondKeyView.setBackgroundColor(activity.keyStyle.background.color);
                        if (activity.keyStyleMap.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.keyStyleMap.remove(QKEnglishKeyName.SHIFT.name());
                            activity.keyStyleMap.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case K_OUTLINE:
                        activity.keyStyle.outline.color = color;
                        if (activity.keyStyleMap.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.keyStyleMap.remove(QKEnglishKeyName.SHIFT.name());
                            activity.keyStyleMap.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case K_INLINE:
                        activity.keyStyle.inline.color = color;
                        if (activity.keyStyleMap.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.keyStyleMap.remove(QKEnglishKeyName.SHIFT.name());
                            activity.keyStyleMap.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case P_TEXT:
                        activity.pinyinStyle.text.color = color;
                        activity.pinyinTextView.setTextColor(activity.pinyinStyle.text.color);
                        activity.firstPinyinView.setTextColor(activity.pinyinStyle.text.color);
                        activity.secondPinyinView.setTextColor(activity.pinyinStyle.text.color);
                        break;
                    case P_PIN:
                        activity.pinyinStyle.background.color = color;
                        activity.firstPinyinView.setBackgroundColor(activity.pinyinStyle.background.color);
                        activity.secondPinyinView.setBackgroundColor(activity.pinyinStyle.background.color);
                        break;
                    // Shadow colors change only the model; the preview picks them up on the redraw
                    // below.
                    case P_YIN:
                        activity.pinyinStyle.shadow.colorStyle.color = color;
                        break;
                    case K_YIN:
                        activity.keyStyle.shadow.colorStyle.color = color;
                        if (activity.keyStyleMap.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.keyStyleMap.remove(QKEnglishKeyName.SHIFT.name());
                            activity.keyStyleMap.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case C_BACKGROUND:
                        activity.candidateStyle.background.color = color;
                        break;
                    case C_OUTLINE:
                        activity.candidateStyle.outline.color = color;
                        break;
                    case C_TEXT:
                        activity.candidateStyle.text.color = color;
                        break;
                    case BACKGROUND:
                        activity.backgroundStyle.colorStyle.color = color;
                        // Picking a background color switches the background type to COLOR,
                        // replacing a picture background.
                        activity.backgroundStyle.type = BackgroundStyleType.COLOR;
                        break;
			default:
				break;
		}
		// Any pick marks the key style as non-default, even one for pinyin, candidate or
		// background.
		activity.keyStyle.isDefault = false;
		colorView.setBackgroundColor(color);
		// Only the pressed and up-text colors go to skinConfig on each pick; the full styles are
		// saved and committed by the save button.
		activity.skinConfig.save(activity.pressedColor, activity.upTextColor);
		activity.keyboardPreview.invalidate();
	}
}
