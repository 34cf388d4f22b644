/*
 * Lets the gallery picker load local image files through Glide. The given drawable stands in both
 * while the image loads and when it fails.
 */
package com.lansano.wi.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Shows the gallery's pictures with Glide, at the size asked, without caching them.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
            int width, int height) {
        // With no cache kept, a changed file at the same path is shown as it is now.
        Glide.with(activity).load(new File(path)).placeholder(defaultDrawable).error(defaultDrawable)
                .override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(imageView);
    }
}
