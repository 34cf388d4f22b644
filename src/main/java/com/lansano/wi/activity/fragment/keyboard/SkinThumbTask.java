/*
 * Decodes a skin preview resource off the UI thread, sized to the picker's screen dimensions, and
 * sets it on an ImageView. The view is held through a WeakReference, so the task does not keep it
 * alive.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 异步加载皮肤缩略图
 *
 */
class SkinThumbTask extends AsyncTask<Integer, Void, Bitmap> {
	
	final SkinPickerActivity activity;
	private final WeakReference<ImageView> imageViewRef;
	int resId = 0;
	
    public SkinThumbTask(SkinPickerActivity owner, ImageView view) {
        imageViewRef = new WeakReference<ImageView>(view);
        activity = owner;
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
    	resId = params[0];
        return SkinPickerActivity.decodeSampledBitmap(activity.getResources(), resId, activity.screenWidth, activity.screenHeight);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled task's bitmap, or one that finishes after the picker is destroyed, is
        // dropped and never shown.
        if (isCancelled() || activity.bitmapRefs == null) {
            bitmap = null;
        }

        if (imageViewRef != null && bitmap != null) {
            final ImageView imageView = imageViewRef.get();
            // A recycled view may since have been given another task. The bitmap is set only when
            // getBitmapTask returns this task, so a stale result cannot overwrite a newer one.
            final SkinThumbTask bitmapTask = SkinPickerActivity.getBitmapTask(imageView);
            if (this == bitmapTask && imageView != null) {
                imageView.setImageBitmap(bitmap);
                // The shown bitmap is also tracked weakly in the activity's bitmapRefs list.
                activity.bitmapRefs.add(new WeakReference<Bitmap>(bitmap));
            }
        }
    }
}
