/*
 * Shows the available skins in a grid and loads each thumbnail in the background. Each ImageView
 * gets a PinPopupView drawable that holds a placeholder bitmap and the SkinThumbnailTask loading
 * into it, so a reused view can be checked. cancelPotentialWork keeps a running task for the same
 * skin and cancels any other before loadImage starts a new one. The placeholder bitmaps are
 * decoded once in onCreate and scaled with computeSampleSize. They, and any bitmaps in bitmapRefs
 * that are still reachable, are recycled in onDestroy.
 */
package com.lansano.wi.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;

import com.lansano.wi.AppConfig;
import com.lansano.wi.AppConfigProvider;
import com.lansano.wi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SkinPickerActivity extends AppCompatActivity {
    private GridView gridView;
    private Context context;
    private SharedPreferences preferences;

    LayoutInflater inflater;
    SkinGridAdapter adapter;

    ArrayList bitmapRefs;
    int screenWidth;
    int screenHeight;

    private Bitmap emptyPlaceHolder;
    Bitmap pickedPlaceHolder;

    int currentSkinOrdinal;
    AppConfig appConfig;

    /**
     * Returns the largest power of two that still leaves both decoded sides larger than the
     * request, or 1 when the image is within the request. For a 4000x3000 image and a 1080x1080
     * request, the halves are 2000 and 1500. Both exceed 1080, so the size doubles to 2. Then 750
     * fails the test and 2 is returned, which decodes to 2000x1500.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth)
        {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth)
                inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Resources resources, int resId, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the bounds into options and allocates no pixels; the second
        // pass decodes with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    private static SkinThumbnailTask getLoadTask(ImageView imageview)
    {
        // Stays null when the view is null or its drawable is not a PinPopupView, which means no
        // load is attached to that view.
        SkinThumbnailTask skinthumbnailtask = null;
        if (imageview != null)
        {
            Drawable drawable = imageview.getDrawable();
            if (drawable instanceof PinPopupView)
            {
                PinPopupView pinpopupview = (PinPopupView)drawable;
                skinthumbnailtask = pinpopupview.getTask();
            }
        }
        return skinthumbnailtask;
    }

    // returns false when the view is already loading the same item, otherwise cancels the old task
    public static boolean cancelPotentialWork(int skinId, ImageView imageview)
    {
        boolean flag = true;
        SkinThumbnailTask skinthumbnailtask = getLoadTask(imageview);
        if (skinthumbnailtask != null)
        {
            int loadingSkinId = skinthumbnailtask.skinId;
            // A skin id of 0 never counts as a match, so a task for 0 is always cancelled and
            // replaced.
            if (loadingSkinId != 0 && loadingSkinId == skinId)
            {
                flag = false;
            } else
            {
                skinthumbnailtask.cancel(true);
            }
        }
        return flag;
    }

    public void loadImage(int skinId, ImageView imageview)
    {
        if (cancelPotentialWork(skinId, imageview))
        {
            SkinThumbnailTask skinthumbnailtask = new SkinThumbnailTask(this, imageview);
            // The placeholder drawable is set before the task starts, so a later call for the same
            // view finds this task through it.
            PinPopupView pinpopupview = new PinPopupView(getResources(), emptyPlaceHolder, skinthumbnailtask);
            imageview.setImageDrawable(pinpopupview);
            skinthumbnailtask.execute(new Integer[] {
                                          Integer.valueOf(skinId)
                                      });
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.skin_grid);
        context = this;
        Toolbar toolbar = (Toolbar)findViewById(R.id.skin_picker_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        inflater = getLayoutInflater();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        appConfig = AppConfigProvider.getConfig(getApplicationContext());
        currentSkinOrdinal = appConfig.getSkinConfig().getSkinType().ordinal();
        gridView = (GridView)findViewById(R.id.gv_image);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        // Height is set equal to the width, so the placeholders are sampled against a square as
        // wide as the screen.
        screenHeight = screenWidth;
        emptyPlaceHolder = decodeSampledBitmap(getResources(), R.drawable.empty_photo, screenWidth, screenHeight);
        pickedPlaceHolder = decodeSampledBitmap(getResources(), R.drawable.theme_picked, screenWidth, screenHeight);
        bitmapRefs = new ArrayList();
        adapter = new SkinGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SkinItemClickListener(this));
    }

    protected void onDestroy()
    {
        super.onDestroy();
        gridView = null;
        context = null;
        preferences = null;
        adapter = null;
        inflater = null;
        // Recycled bitmaps can no longer be drawn, so they are released here, once the activity is
        // being destroyed.
        emptyPlaceHolder.recycle();
        pickedPlaceHolder.recycle();
        for (WeakReference reference : (ArrayList<WeakReference>) bitmapRefs)
        {
            // A reference the collector has already cleared returns null and is skipped.
            Bitmap bitmap = (Bitmap)reference.get();
            if (bitmap != null)
            {
                bitmap.recycle();
            }
        }

        bitmapRefs = null;
        System.gc();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

}
