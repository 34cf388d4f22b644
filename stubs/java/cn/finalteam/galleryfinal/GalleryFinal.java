package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GalleryFinal image picker (not served by any registry). Its gallery holds the
 * one picture file that the run names in the system property galleryfinal.photo: a dialog in the
 * configured theme's colour shows it through the configured image loader, and a tap on it picks
 * it. With no such file the callback hears of the failure at once.
 */
public class GalleryFinal {

    public static final String PHOTO_PROPERTY = "galleryfinal.photo";

    /**
     * Told of the pictures picked, or of why none was.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(final int requestCode, final OnHanlderResultCallback callback) {
        final String path = System.getProperty(PHOTO_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            callback.onHanlderFailure(requestCode, "没有可选的图片");
            return;
        }
        Activity activity = (Activity) coreConfig.getContext();
        final Dialog gallery = new Dialog(activity);
        ImageView photo = new ImageView(activity);
        photo.setBackgroundColor(coreConfig.getThemeConfig().getTitleBarBgColor());
        int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
        coreConfig.getImageLoader().displayImage(activity, path, photo, null, size, size);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery.dismiss();
                callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(path)));
            }
        });
        gallery.setContentView(photo);
        gallery.show();
    }
}
