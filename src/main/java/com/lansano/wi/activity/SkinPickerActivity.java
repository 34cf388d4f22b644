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

    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int i = options.outHeight;
        int j = options.outWidth;
        int k = 1;
        if (i > reqHeight || j > reqWidth)
        {
            int l = i / 2;
            int m = j / 2;
            while (l / k > reqHeight && m / k > reqWidth)
                k *= 2;
        }
        return k;
    }

    public static Bitmap decodeSampledBitmap(Resources resources, int i, int j, int k)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, i, options);
        options.inSampleSize = computeSampleSize(options, j, k);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, i, options);
    }

    private static SkinThumbnailTask getLoadTask(ImageView imageview)
    {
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
    public static boolean cancelPotentialWork(int i, ImageView imageview)
    {
        boolean flag = true;
        SkinThumbnailTask skinthumbnailtask = getLoadTask(imageview);
        if (skinthumbnailtask != null)
        {
            int j = skinthumbnailtask.skinId;
            if (j != 0 && j == i)
            {
                flag = false;
            } else
            {
                skinthumbnailtask.cancel(true);
            }
        }
        return flag;
    }

    public void loadImage(int i, ImageView imageview)
    {
        if (cancelPotentialWork(i, imageview))
        {
            SkinThumbnailTask skinthumbnailtask = new SkinThumbnailTask(this, imageview);
            PinPopupView pinpopupview = new PinPopupView(getResources(), emptyPlaceHolder, skinthumbnailtask);
            imageview.setImageDrawable(pinpopupview);
            skinthumbnailtask.execute(new Integer[] {
                                          Integer.valueOf(i)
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
        int i = screenWidth;
        screenHeight = i;
        Resources resources = getResources();
        int j = screenWidth;
        int k = screenHeight;
        emptyPlaceHolder = decodeSampledBitmap(resources, R.drawable.empty_photo, j, k);
        Resources resources1 = getResources();
        int l = screenWidth;
        int i1 = screenHeight;
        pickedPlaceHolder = decodeSampledBitmap(resources1, R.drawable.theme_picked, l, i1);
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
        emptyPlaceHolder.recycle();
        pickedPlaceHolder.recycle();
        for (WeakReference reference : (ArrayList<WeakReference>) bitmapRefs)
        {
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
