/*
 * Stores a picked color as the editor keyStyle's shape color, then calls the owner's refresh.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class KeyShapeColorListener implements OnColorPickedListener
{
	final KeyShapeEditView owner;

	KeyShapeColorListener(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void onColorPicked(int color)
	{
		owner.keyStyle.shapeColor.value = color;
		owner.refresh();

	}
}
