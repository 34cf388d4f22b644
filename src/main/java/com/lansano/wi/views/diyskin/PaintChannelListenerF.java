package com.lansano.wi.views.diyskin;

/**
 * Writes the picked color into the edited background, then refreshes the preview.
 */
class PaintChannelListenerF implements cn.a.a.b.d
{
	final KeyShapeEditView owner;

	PaintChannelListenerF(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void a(int color)
	{
		owner.keyStyle.background.color = color;
		owner.refresh();

	}
}
