/*
 * A BitmapDrawable that also holds a weak reference to the SkinThumbTask that made it; getTarget
 * gives that task back, or null once it has been collected.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class WeakBitmapDrawable extends BitmapDrawable {
	private final WeakReference ownerRef;
	
	public WeakBitmapDrawable(Resources resources, Bitmap bitmap, SkinThumbTask skinThumbTask){
		super(resources, bitmap);
		ownerRef = new WeakReference(skinThumbTask);
	}
	
	public SkinThumbTask getTarget(){
		return (SkinThumbTask)ownerRef.get();
	}
}
