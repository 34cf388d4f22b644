/*
 * Loads an image file scaled down close to the keyboard's size and keeps the latest result in a
 * one-entry static cache keyed by path. loadCachedBitmap decodes only when the path differs from
 * the cached one. reloadCachedBitmap recycles the cached bitmap and decodes the same path again
 * with the current KeyboardLayout sizes. decodeSampledBitmap reads the file twice, first for its
 * dimensions, then for its pixels at the factor calculateInSampleSize picks.
 */
package com.lansano.wi.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lansano.wi.settings.KeyboardLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用来读取指定路径的图片,并根据所传递的参数进行缩放。
 */
public class SampledBitmapCache {
	/** 上一次缓存的 Bitmap */
	public static Bitmap cachedBitmap;
	/** 上一次缓存的 Bitmap 路径 */
	public static String cachedPath;
	
	/**
	 * 计算采样比例,减少所创建的Bitmap占用的内存。
	 * 
	 * @param options BitmapFactory.Options
	 * @param reqWidth 需求的Bitmap缩放后的宽度
	 * @param reqHeight 需求的Bitmap缩放后的高度
	 * @return 缩放的比例（即采样比例）
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		// 图片的高和宽
		final int height = options.outHeight;
		final int width = options.outWidth;
		// 1 keeps an image that already fits whole. A 800x1000 image with a 100x100 request yields
		// 4, decoding at 200x250.
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth)
		{
			//取宽高的一半
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Doubling stops as soon as either halved side would fall to the request, so whenever
			// the factor exceeds 1, both decoded sides still exceed the requested ones.
			while ((halfHeight / inSampleSize) > reqHeight &&
					(halfWidth / inSampleSize) > reqWidth)
			{
				inSampleSize *= 2;
			}
		}
		
		return inSampleSize;
	} 
	
	public static Bitmap loadCachedBitmap(Context context, String path) {
		//如果缓存路径与要加载的路径相同,则重用缓存bitmap
		if (cachedPath == null || !cachedPath.equals(path)) {
			Bitmap bitmap = decodeSampledBitmap(context,path,KeyboardLayout.layoutWidth,KeyboardLayout.panelHeight);
			// A failed decode still records the path, so later calls with the same path return
			// null without trying again until reloadCachedBitmap runs.
			cachedPath = path;
			cachedBitmap = bitmap;
		}
		
		return cachedBitmap;
	}
	
	// 加载图片
	public static Bitmap decodeSampledBitmap(Context context, String path, int reqWidth, int reqHeight)
	{
		InputStream is = null;
		// Two streams are needed because the bounds pass consumes the first one.
		InputStream isForOption = null;
		// 创建一个Bitmap
		Bitmap bitmap = null;
		
		try {
			// 打开指定路径的这张图片
			isForOption = new FileInputStream(new File(path));
			BitmapFactory.Options options = new BitmapFactory.Options();
			//因为BitmapFactory.Options设置inJustDecodeBounds=true后,解析bitmap时不会生成图片,也不会分配内存
			//因此可以直接获取Bitmap的宽高信息
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(isForOption, null, options);
			
			// 产生缩放的效果
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			
			// 这一次需要真正解析Bitmap并开辟内存
			options.inJustDecodeBounds = false;
			//根据图片流生成Bitmap(开辟内存)
			is = new FileInputStream(new File(path));
			bitmap = BitmapFactory.decodeStream(is, null, options);
		}
		catch (IOException e)
		{
			// A missing file ends up here, and the method returns null.
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (isForOption != null)
				{
					isForOption.close();
				}
				if (is != null)
				{
					is.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return bitmap;
	}

	public static void reloadCachedBitmap(Context context) {
		if (cachedPath == null) return;
		if (cachedBitmap != null) {
			// Recycling frees the old pixels, so any bitmap handed out earlier by loadCachedBitmap
			// must not be drawn after this.
			cachedBitmap.recycle();
			cachedBitmap = null;
		}

		//reload cachedBitmap if needed
		cachedBitmap = decodeSampledBitmap(context,cachedPath,KeyboardLayout.layoutWidth,KeyboardLayout.panelHeight);
	}
}
