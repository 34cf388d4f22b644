/*
 * Stores a picked color as the editor keyStyle's text color, then calls the owner's refresh.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class KeyTextColorListener implements OnColorPickedListener
{
	final KeyShapeEditView owner;

	KeyTextColorListener(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void onColorPicked(int color)
	{
		owner.keyStyle.textColor.value = color;
		owner.refresh();
	}
}
