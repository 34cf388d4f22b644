/*
 * Writes a picked color into the style field that the PickView names and recolors any sample views
 * for that field. It then updates the swatch, rebinds its picker and redraws the preview. The
 * activity's keyStyle, pinStyle, candidateStyle and backgroundStyle objects are changed in place,
 * so the save button later hands these same objects to skinManager.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.view.View;

import cn.ui.widget.colorpicker.OnColorPickedListener;

import com.lansano.wi.define.keyname.QKEnglishKeyName;
import com.lansano.wi.draw.style.BackgroundStyleType;

class ColorPickCallback implements OnColorPickedListener {

	final DIYSkinActivity activity;
	/**
	 * Selects which style field receives the picked color.
	 */
	final PickView pickView;
	/**
	 * The swatch that shows the picked color and gets a picker bound to it.
	 */
	final View colorView;
	ColorPickCallback(DIYSkinActivity activity, PickView pickView, View colorView) {
		this.activity = activity;
		this.pickView = pickView;
		this.colorView = colorView;
	}
	@Override
	public void onColorPicked(int color) {
		// Each case writes into the live style object. Cases that give one color to several fields
		// use chained assignment.
		switch (pickView) {
                    case UPTEXT:
                        // upTextColor and keyPressedColor are also kept in activity fields because
                        // skinManager.setPressedColors(keyPressedColor, upTextColor) below reads them.
                        activity.keyStyle.upSideTextColor.value = color;
                        activity.upTextColor = color;
                        break;
                    case KEYPRESSED:
                        activity.keyStyle.pressedColor.value = activity.keyPressedColor = color;
                        break;
                    case K_TEXT:
                        activity.keyStyle.textColor.value = color;
                        // The key-shape label and its prev and next buttons are recolored so they
                        // preview the new key text color.
                        activity.keyShapeNameView.setTextColor(activity.keyStyle.textColor.value);
                        activity.keyShapeNextButton.setTextColor(activity.keyStyle.textColor.value);
                        activity.keyShapePrevButton.setTextColor(activity.keyStyle.textColor.value);
                        // If displayStyle holds a SHIFT entry, it is removed and put again bound
                        // to keyStyle, so the shift key follows the edited key colors. When there
                        // is no entry, the save button adds one.
                        if (activity.displayStyle.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.displayStyle.remove(QKEnglishKeyName.SHIFT.name());
                            activity.displayStyle.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case K_KEY:
                        activity.keyStyle.shapeColor.value = color;
                        activity.keyShapePrevButton.setBackgroundColor(activity.keyStyle.shapeColor.value);
                        activity.keyShapeNextButton.setBackgroundColor(activity.keyStyle.shapeColor.value);
                        // This does the same SHIFT rebinding as the key text case.
                        if (activity.displayStyle.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.displayStyle.remove(QKEnglishKeyName.SHIFT.name());
                            activity.displayStyle.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case K_OUTLINE:
                        activity.keyStyle.outlineColor.value = color;
                        if (activity.displayStyle.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.displayStyle.remove(QKEnglishKeyName.SHIFT.name());
                            activity.displayStyle.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case K_INLINE:
                        activity.keyStyle.inlineColor.value = color;
                        if (activity.displayStyle.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.displayStyle.remove(QKEnglishKeyName.SHIFT.name());
                            activity.displayStyle.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case P_TEXT:
                        activity.pinStyle.textColor.value = color;
                        // The pin-shape label and buttons preview the pin text color, as the
                        // key-shape ones do for keys.
                        activity.pinShapeNameView.setTextColor(activity.pinStyle.textColor.value);
                        activity.pinShapePrevButton.setTextColor(activity.pinStyle.textColor.value);
                        activity.pinShapeNextButton.setTextColor(activity.pinStyle.textColor.value);
                        break;
                    case P_PIN:
                        activity.pinStyle.shapeColor.value = color;
                        activity.pinShapePrevButton.setBackgroundColor(activity.pinStyle.shapeColor.value);
                        activity.pinShapeNextButton.setBackgroundColor(activity.pinStyle.shapeColor.value);
                        break;
                    case P_YIN:
                        // Shadow colors have no sample view, so they show only through the preview
                        // redraw at the end.
                        activity.pinStyle.shadow.color.value = color;
                        break;
                    case K_YIN:
                        activity.keyStyle.shadow.color.value = color;
                        if (activity.displayStyle.containsKey(QKEnglishKeyName.SHIFT.name())) {
                            activity.displayStyle.remove(QKEnglishKeyName.SHIFT.name());
                            activity.displayStyle.put(QKEnglishKeyName.SHIFT.name(), activity.keyStyle);
                        }
                        break;
                    case C_BACKGROUND:
                        // The candidate background color also fills the grid's normal cells.
                        activity.candidateStyle.background.value = activity.candidateStyle.gridInNormal.value = color;
                        break;
                    case C_OUTLINE:
                        // One outline pick sets the upper, lower and grid lines together.
                        activity.candidateStyle.upLine.value = activity.candidateStyle.downLine.value = activity.candidateStyle.gridLine.value = color;
                        break;
                    case C_TEXT:
                        activity.candidateStyle.gridText.value = color;
                        break;
                    case BACKGROUND:
                        activity.backgroundStyle.color.value = color;
                        // The background type is set to COLOR, so the background is drawn as this
                        // color even after a photo was chosen.
                        activity.backgroundStyle.type = BackgroundStyleType.COLOR;
                        break;
			default:
				break;
		}
		// This runs for every PickView, including ones that no case handles.
		colorView.setBackgroundColor(color);
		// The swatch's dialog opens at the picked color from now on; the background swatch keeps
		// its own listener.
		if (pickView != PickView.BACKGROUND) {
			activity.bindPicker(colorView, color, pickView);
		}
		// Only the pressed and up-text colors go to skinManager on each pick; the full styles are
		// saved and written by the save button.
		activity.skinManager.setPressedColors(activity.keyPressedColor, activity.upTextColor);
		// The preview redraws from the style objects changed above.
		activity.displayView.invalidate();
	}
}
