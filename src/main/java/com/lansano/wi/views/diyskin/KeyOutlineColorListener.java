/*
 * Stores a picked color as the editor keyStyle's outline color, then calls the owner's refresh.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class KeyOutlineColorListener implements OnColorPickedListener
{
	final KeyShapeEditView owner;

	KeyOutlineColorListener(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void onColorPicked(int color)
	{
		owner.keyStyle.outlineColor.value = color;
		owner.refresh();
	}
}
