package com.lansano.wi.views.diyskin;

import cn.ui.widget.colorpicker.OnColorPickedListener;

/**
 * Writes the picked color into the edited background, then refreshes the preview.
 */
class PaintChannelListenerF implements OnColorPickedListener
{
	final KeyShapeEditView owner;

	PaintChannelListenerF(KeyShapeEditView keyShapeEditView)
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
