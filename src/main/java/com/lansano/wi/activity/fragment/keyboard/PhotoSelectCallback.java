package com.lansano.wi.activity.fragment.keyboard;

import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lansano.wi.draw.SampledBitmapCache;
import com.lansano.wi.draw.style.BackgroundStyleType;

import java.util.List;

class PhotoSelectCallback implements GalleryFinal.OnHanlderResultCallback {
	final DIYSkinActivity activity;
	PhotoSelectCallback(DIYSkinActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onHanlderFailure(int requestCode, String errorMsg) {
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
		// Only the first photo is used; it is copied to diyPic plus skinId, e.g. skin 3
		// gives diyPic3.jpg.
		activity.copyFile(resultList.get(0).getPhotoPath(), activity.getFilesDir() + "/dict/diyPic" + activity.skinId + ".jpg");
		// the keyboard may hold the picture that stood under that path
		SampledBitmapCache.reloadCachedBitmap(activity);
		// picPath holds the original photo path, not the copy's.
		activity.backgroundStyle.picPath = resultList.get(0).getPhotoPath();
		activity.backgroundStyle.type = BackgroundStyleType.PIC;

		activity.displayView.setBackgroundStyle(activity.backgroundStyle);
	}
}
