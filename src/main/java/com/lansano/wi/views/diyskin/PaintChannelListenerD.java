package com.lansano.wi.views.diyskin;

/**
 * Writes the picked color into the edited border, then refreshes the preview.
 */
class PaintChannelListenerD implements cn.a.a.b.d
{
	final KeyShapeEditView owner;

	PaintChannelListenerD(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void a(int color)
	{
		owner.keyStyle.border.color = color;
		owner.refresh();
	}
}
