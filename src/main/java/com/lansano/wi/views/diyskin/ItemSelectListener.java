/*
 * Sets the editor's resultMode to 1 for the first item and 2 for the second, leaving it unchanged
 * for other items, then closes the editor's popup if it is showing.
 */
package com.lansano.wi.views.diyskin;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ItemSelectListener implements MaterialDialog.ListCallback
{
	final KeyShapeEditView owner;

	ItemSelectListener(KeyShapeEditView keyShapeEditView)
	{
		owner = keyShapeEditView;
	}

	@Override
	public void onSelection(MaterialDialog dialog, View itemView, int which,
			CharSequence text)
	{

		if(which == 0)
		{
			owner.resultMode=1;
		}
		else if(which == 1)
		{
			owner.resultMode=2;
		}
		if(owner.popupWindow.isShowing())
		{
			owner.popupWindow.dismiss();
		}
	}
}
