/*
 * Caches a skin grid cell's views and the theme position it shows. A themeIndex of -1 means
 * nothing is bound yet, so the first bind always loads.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * GridView holder
 */
public class SkinGridHolder {
	final SkinGridAdapter adapter;
	public ImageView previewView;
	public TextView nameView;
	public ImageView pickLayerView;
	public int themeIndex;
	
	public SkinGridHolder(SkinGridAdapter adapter) {
		super();
		this.adapter = adapter;
		themeIndex = -1;
	}
}
