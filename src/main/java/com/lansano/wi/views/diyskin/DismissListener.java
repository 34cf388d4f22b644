/*
 * Writes the editor's result back into the DIYDisplayView when its popup closes, using touchMode
 * to choose key or pin handling. A key result becomes either a per-key override, when perKey is
 * set, or field-by-field updates to the shared keyStyle after all overrides are cleared. Shadow
 * depth and widths are divided by 5 for keys and pin depth by 3. The view is invalidated unless a
 * null key result returns first.
 */
package com.lansano.wi.views.diyskin;

import android.widget.PopupWindow;

import com.lansano.wi.draw.style.KeyStyle;
import com.lansano.wi.draw.style.PinStyle;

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
			// A null key result leaves all styles unchanged and skips the redraw.
			if(result == null)
			{
				return;
			}
			if(result.perKey)	
			{
				if(view.keyStyleMap.containsKey(view.pressedKey.getKeyName().getStringName()))
				{
					view.keyStyleMap.remove(view.pressedKey.getKeyName().getStringName());
				}
				// Editor values are reduced to a fifth before storing, so an outlineWidth of 10
				// becomes 2.
				result.shadow.depth.radius = result.shadow.depth.radius / 5;
				result.shadow.depth.dx = result.shadow.depth.dx / 5;
				result.shadow.depth.dy = result.shadow.depth.dy / 5;
				result.inlineWidth = result.inlineWidth / 5;
				result.outlineWidth = result.outlineWidth /5;
				
				view.keyStyleMap.put(view.pressedKey.getKeyName().getStringName(), result);
			}
			else 
			{
				// With no overrides left, every key falls back to the updated keyStyle.
				view.keyStyleMap.clear();
				view.keyStyle.shape = result.shape;
				view.keyStyle.shapeColor.value = result.shapeColor.value;
				view.keyStyle.textColor.value = result.textColor.value;
				view.keyStyle.outlineColor.value = result.outlineColor.value;
				view.keyStyle.inlineColor.value = result.inlineColor.value;
				view.keyStyle.shadow.color.value = result.shadow.color.value;
				view.keyStyle.shadow.depth.radius = result.shadow.depth.radius / 5;
				view.keyStyle.shadow.depth.dx = result.shadow.depth.dx / 5;
				view.keyStyle.shadow.depth.dy = result.shadow.depth.dy / 5;
				view.keyStyle.outlineWidth =  result.outlineWidth / 5;
				view.keyStyle.inlineWidth = result.inlineWidth / 5;
			}
		}
		else if(view.touchMode == 0)
		{
			PinStyle result =((PinStyleView)view.popup.getContentView()).getResult();
			if(result != null)
			{
				view.pinStyle.shape = result.shape;
				view.pinStyle.shapeColor.value = result.shapeColor.value;
				view.pinStyle.textColor.value = result.textColor.value;
				view.pinStyle.shadow.color.value = result.shadow.color.value;
				// Pin shadow depth is reduced to a third, so 9 becomes 3.
				view.pinStyle.shadow.depth.value = result.shadow.depth.value / 3;
			}
		}
		
		view.invalidate();
	}
}
