/*
 * Shows a grid of keyboard skins and lets the user add new DIY skins. onCreate records the current
 * theme type's ordinal and the stored DIY count, decodes two shared bitmaps sized to the screen
 * width, and attaches the adapter and the click, long-click and add listeners. Thumbnails load
 * through loadBitmap, which puts a WeakBitmapDrawable holding its task into the ImageView. That
 * lets a reused view cancel a stale load through cancelPotentialWork. onDestroy recycles the
 * shared bitmaps and any still-reachable bitmaps in bitmapRefs.
 */
package com.lansano.wi.activity.fragment.keyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lansano.ime.GlobalContext;
import com.lansano.ime.KeyboardManagerProvider;
import com.lansano.ime.R;
import com.lansano.wi.draw.SampledBitmapCache;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SkinPickerActivity extends AppCompatActivity {

    private GridView gridView;
    private Context context;
    SkinGridAdapter adapter;

    LayoutInflater inflater;
    /**
     * Raw list whose entries are cast to WeakReference and then to Bitmap in onDestroy.
     */
    ArrayList bitmapRefs;

    private Button addButton;
    EditText nameEdit;
    int screenWidth, screenHeight;
    private Bitmap emptyBitmap;
    Bitmap pickedBitmap;
    /**
     * Ordinal of the theme type that is current when the screen opens.
     */
    int skinTypeIndex;

    GlobalContext skinConfig;

    /**
     * 皮肤数目
     */
    int diyNum;
    /**
     * 控制输入测试框的弹出
     */
    int clickIndex;

    /**
     * 压缩图片
     */
    public static Bitmap decodeSampledBitmap(Resources res,
                                             int resId, int reqWidth, int reqHeight) {

        //加载位图
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //在没有加载入内存时获取位图的宽高

        options.inJustDecodeBounds = true;
        // The first pass decodes bounds only, with no pixels allocated. It fills in the width and
        // height that calculateInSampleSize needs.
        BitmapFactory.decodeResource(res, resId, options);

        //计算缩放比例
        options.inSampleSize = SampledBitmapCache.calculateInSampleSize(
                options, reqWidth, reqHeight);

        // 当inJustDecodeBounds设为false的时候获取图片并解码为bitmap  
        options.inJustDecodeBounds = false;
        // The second pass decodes pixels at the computed sample size.
        return BitmapFactory.decodeResource(res, resId, options);

    }


    /**
     * 取得ImageView当前关联的加载任务
     */
    static SkinThumbTask getBitmapTask(ImageView imageView) {
        // A null view, or a drawable of any other type, means no task is attached.
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof WeakBitmapDrawable) {
                final WeakBitmapDrawable asyncDrawable = (WeakBitmapDrawable) drawable;
                return asyncDrawable.getTarget();
            }
        }
        return null;
    }

    /**
     * Returns false when the view is already loading the same resId. Otherwise it cancels the old
     * task and returns true. A task with resId 0 is always cancelled.
     */
    public static boolean cancelPotentialWork(int resId, ImageView imageView) {
        final SkinThumbTask thumbTask = getBitmapTask(imageView);

        if (thumbTask != null) {
            final int taskResId = thumbTask.resId;
            // If bitmapData is not yet set or it differs from the new data
            if (taskResId == 0 || taskResId != resId) {
                thumbTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    public void loadBitmap(int resId, ImageView imageView) {
        if (cancelPotentialWork(resId, imageView)) {
            // The task is created first so the drawable can hold it. The drawable is set before
            // execute so a later call for this view finds the running task.
            final SkinThumbTask thumbTask = new SkinThumbTask(this,
                    imageView);
            final WeakBitmapDrawable bd = new WeakBitmapDrawable(getResources(),
                    emptyBitmap, thumbTask);
            imageView.setImageDrawable(bd);
            thumbTask.execute(resId);
        }
    }

    /**
     * 删除文件
     */
    public void removeFile(String filePath) {
        // A missing file is ignored, and the result of delete is not checked.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * diy皮肤数减一并保存
     */
    public void decrementDiyNum() {
        //diy皮肤数减一
        --diyNum;
        SharedPreferences prefs = getSharedPreferences("diy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("diy_num", diyNum);
        // commit writes before returning, so the next read of "diy_num" sees the new count.
        editor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_grid);
        context = this;

        android.support.v7.widget.Toolbar toolbar = (Toolbar) findViewById(R.id.skin_picker_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        inflater = getLayoutInflater();
        skinConfig = KeyboardManagerProvider.get(this.getApplicationContext());
        skinTypeIndex = skinConfig.getThemeManager().getThemeType().ordinal();

        gridView = (GridView) findViewById(R.id.gv_image);
        addButton = (Button) findViewById(R.id.Add);
        nameEdit = (EditText) findViewById(R.id.edit);
        Intent intent = this.getIntent();
        // A missing "click" extra counts as 1.
        clickIndex = intent.getIntExtra("click", 1);
        //弹出输入测试框
        new Handler().postDelayed(new ShowInputHintTask(this), 1000);
        SharedPreferences prefs = this.getSharedPreferences("diy", Context.MODE_PRIVATE);
        diyNum = prefs.getInt("diy_num", 0);
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // Height is set equal to width, so both bitmaps are decoded for a square target. For
        // example, a screen 1080 wide targets 1080x1080.
        screenHeight = screenWidth;
        emptyBitmap = decodeSampledBitmap(getResources(),
                R.drawable.empty_photo, screenWidth, screenHeight);
        pickedBitmap = decodeSampledBitmap(getResources(),
                R.drawable.theme_picked, screenWidth, screenHeight);
        bitmapRefs = new ArrayList();
        adapter = new SkinGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ThemeItemClickListener(this));
        gridView.setOnItemLongClickListener(new SkinItemLongClickListener(this));

        addButton.setOnClickListener(new AddSkinClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gridView = null;
        context = null;
        adapter = null;
        inflater = null;
        // Once recycled, these bitmaps can no longer be drawn by any drawable that still holds
        // them.
        emptyBitmap.recycle();
        pickedBitmap.recycle();
        // A reference whose bitmap has already been collected returns null and is skipped.
        for (Object bitmapRef : this.bitmapRefs) {
            WeakReference ref = (WeakReference) bitmapRef;
            Bitmap bmp = (Bitmap) ref.get();
            if (null != bmp) {
                bmp.recycle();
            }
        }
        this.bitmapRefs = null;
        // System.gc only requests a collection; it does not force one.
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics agent's onPause and onResume calls are paired to track the session of this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
