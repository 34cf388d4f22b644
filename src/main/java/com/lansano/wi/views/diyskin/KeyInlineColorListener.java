/*
 * Stores a picked color as the editor keyStyle's inline color, then calls the owner's refresh.
 */
package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

class KeyInlineColorListener implements OnColorPickedListener
{
	final KeyShapeEditView owner;

	KeyInlineColorListener(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void onColorPicked(int color)
	{
		owner.keyStyle.inlineColor.value = color;
		owner.refresh();

	}
}
