package com.lansano.wi.views.diyskin;

/**
 * Writes the picked color into the edited shadow paint, then refreshes the preview.
 */
class PaintChannelListenerH implements cn.a.a.b.d
{
	final KeyShapeEditView owner;

	PaintChannelListenerH(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void a(int color)
	{
		owner.keyStyle.shadow.paint.color = color;
		owner.refresh();
	}
}
