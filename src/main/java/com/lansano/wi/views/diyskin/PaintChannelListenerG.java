package com.lansano.wi.views.diyskin;

/**
 * Writes the picked color into the edited text, then refreshes the preview.
 */
class PaintChannelListenerG implements cn.a.a.b.d
{
	final KeyShapeEditView owner;

	PaintChannelListenerG(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void a(int color)
	{
		owner.keyStyle.text.color = color;
		owner.refresh();
	}
}
