/*
 * Stores a picked color as the editor keyStyle's shadow color, then calls the owner's refresh.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class KeyShadowColorListener implements OnColorPickedListener
{
	final KeyShapeEditView owner;

	KeyShadowColorListener(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void onColorPicked(int color)
	{
		owner.keyStyle.shadow.color.value = color;
		owner.refresh();
	}
}
