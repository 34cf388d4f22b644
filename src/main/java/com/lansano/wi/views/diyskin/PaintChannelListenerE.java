package com.lansano.wi.views.diyskin;

/**
 * Writes the picked color into the edited highlight, then refreshes the preview.
 */
class PaintChannelListenerE implements cn.a.a.b.d
{
	final KeyShapeEditView owner;

	PaintChannelListenerE(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void a(int color)
	{
		owner.keyStyle.highlight.color = color;
		owner.refresh();

	}
}
