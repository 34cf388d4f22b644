package com.lansano.wi.views.diyskin;

import android.widget.PopupWindow;

import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.PinStyle;

/**
 * Applies the editor result to the preview's styles when the popup closes. touchMode tells which
 * editor was open.
 */
class DismissListener implements PopupWindow.OnDismissListener
{
	/**
	 * owner
	 */
	final DIYDisplayView view;

	DismissListener(DIYDisplayView displayView)
	{
		view=displayView;
	}

	@Override
	public void onDismiss()
	{
		
		if(view.touchMode == 1)
		{
			KeyStyle result =((KeyShapeEditView)view.popup.getContentView()).getResult();
			// A null result leaves styles untouched and skips the redraw.
			if(result == null)
			{
				return;
			}
			// A per-key result replaces this key's map entry only.
			if(result.perKey)	
			{
				if(view.keyStyleMap.containsKey(view.pressedKey.getKeyName().getStringName()))
				{
					view.keyStyleMap.remove(view.pressedKey.getKeyName().getStringName());
				}
				// Editor sizes are divided by 5 before use, e.g. a radius of 10 becomes 2. The
				// shared branch scales the same way.
				result.shadow.layer.radius = result.shadow.layer.radius / 5;
				result.shadow.layer.offsetX = result.shadow.layer.offsetX / 5;
				result.shadow.layer.offsetY = result.shadow.layer.offsetY / 5;
				result.cornerRadius = result.cornerRadius / 5;
				result.strokeWidth = result.strokeWidth /5;
				
				view.keyStyleMap.put(view.pressedKey.getKeyName().getStringName(), result);
			}
			else 
			{
				// A shared result drops every per-key override and overwrites keyStyle fields in
				// place.
				view.keyStyleMap.clear();
				view.keyStyle.shape = result.shape;
				view.keyStyle.background.color = result.background.color;
				view.keyStyle.text.color = result.text.color;
				view.keyStyle.border.color = result.border.color;
				view.keyStyle.highlight.color = result.highlight.color;
				view.keyStyle.shadow.paint.color = result.shadow.paint.color;
				view.keyStyle.shadow.layer.radius = result.shadow.layer.radius / 5;
				view.keyStyle.shadow.layer.offsetX = result.shadow.layer.offsetX / 5;
				view.keyStyle.shadow.layer.offsetY = result.shadow.layer.offsetY / 5;
				view.keyStyle.strokeWidth =  result.strokeWidth / 5;
				view.keyStyle.cornerRadius = result.cornerRadius / 5;
			}
		}
		else if(view.touchMode == 0)
		{
			PinStyle result =((PinStyleView)view.popup.getContentView()).getResult();
			if(result != null)
			{
				view.pinStyle.shape = result.shape;
				view.pinStyle.background.color = result.background.color;
				view.pinStyle.text.color = result.text.color;
				view.pinStyle.shadow.paint.color = result.shadow.paint.color;
				// Pin shadow width uses a divisor of 3, e.g. 9 becomes 3.
				view.pinStyle.shadow.layer.width = result.shadow.layer.width / 3;
			}
		}
		
		view.invalidate();
	}
}
