/*
 * Runs the handwriting feature as one shared instance. It keeps its on/off flag in
 * HandwritingPrefs, configures the native recognizer, and owns a screen-sized bitmap with a
 * canvas. initialize must run first, because every other method uses the context and GlobalContext
 * it stores. Turning the feature on looks for two data files in the files directory. If both are
 * there, it loads at once; otherwise HandwritingDownloader fetches them on a new thread and then
 * calls back into applyConfig and createCanvas, or into setEnabled(false).
 */
package com.lansano.wi.function;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.lansano.ime.GlobalContext;
import com.lansano.wi.core.component.ScreenListener;
import com.lansano.wi.define.FunctionName;
import com.lansano.wi.function.base.BaseSettingFunction;
import com.lansano.wi.jni.HandwritingRecognizer;
import com.lansano.wi.jni.InputStateController;
import com.lansano.wi.jni.WIInputMethod;
import com.lansano.wi.settings.HandwritingPrefs;
import com.lansano.wi.settings.ScreenMetrics;
import com.lansano.wi.util.FileUtils;
import com.lansano.wi.util.ToastUtil;

public class HandwritingScreenFunction extends BaseSettingFunction
    implements ScreenListener
{

    /**
     * Private, so the instance returned by getInstance is the only one.
     */
    private HandwritingScreenFunction()
    {
        tag = "ScreenObserver";
        cachedColor = 0;
        settings = HandwritingPrefs.instance;
    }

    public static HandwritingScreenFunction getInstance()
    {
        return instance;
    }

    /**
     * Returns false when there is no active network; otherwise returns that network's
     * availability.
     */
    public boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null)
        {
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        } else
        {
            return false;
        }
    }

    /**
     * Each call starts a new download thread. With no network, it only shows a toast.
     */
    private void downloadFiles(String firstFileName, String secondFileName)
    {
        if (isNetworkAvailable(context))
        {
            ToastUtil.show(context, "\u6b63\u5728\u521d\u59cb\u914d\u7f6e\u624b\u5199\u8bc6\u522b\u6587\u4ef6\uff0c\u8bf7\u7b49\u5f85\u5b8c\u6210\u63d0\u793a\uff01");
            (new Thread(new HandwritingDownloader(this, firstFileName, secondFileName))).start();
        } else
        {
            ToastUtil.show(context, "\u65e0\u7f51\u7edc\u8fde\u63a5\uff01\u65e0\u6cd5\u521d\u59cb\u5316\u624b\u5199\u914d\u7f6e\u6587\u4ef6\uff01", Toast.LENGTH_LONG);
        }
    }

    public int refreshCachedColor()
    {
        cachedColor = getStrokeColor();
        return cachedColor;
    }

    public int getStrokeWidthMax()
    {
        return settings.getInt(context, settings.getStrokeMax());
    }

    public int getStrokeWidthMin()
    {
        return settings.getInt(context, settings.getStrokeMin());
    }

    public Canvas getCanvas()
    {
        return canvas;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public int getStrokeColor()
    {
        return settings.getInt(context, settings.getHandwritingColor());
    }

    public void setStrokeColor(int color)
    {
        settings.setInt(context, settings.getHandwritingColor(), color);
    }

    final void applyConfig()
    {
        // The mode is stored as a string, so a non-numeric value throws NumberFormatException.
        // Both values are narrowed to byte and keep only their low 8 bits; for example, 300
        // becomes 44.
        HandwritingRecognizer.initRecognizer((byte)Integer.parseInt(settings.getString(context, settings.getHandwritingMode())), (byte)settings.getInt(context, settings.getHandwritingRange()));
    }

    final void createCanvas()
    {
        canvas = new Canvas();
        // At 4 bytes per ARGB_8888 pixel, a 1080 by 1920 screen needs 8,294,400 bytes.
        bitmap = Bitmap.createBitmap(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight, android.graphics.Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
    }

    /**
     * The null check lets this run twice, or before any canvas exists, without error.
     */
    private void releaseCanvas()
    {
        canvas = null;
        if (bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
    }

    // Loads the recognizer if both data files exist, otherwise starts downloading them
    private boolean loadHandwriting()
    {
        boolean loaded = true;
        String firstPath = context.getFilesDir() + "/HitCMinOne_Uni";
        String secondPath = context.getFilesDir() + "/HitLM2_Uni";
        boolean filesMissing;
        // downloadFiles receives the same names checked here, so the downloader writes exactly
        // these two paths.
        if (FileUtils.exists(firstPath) && FileUtils.exists(secondPath))
        {
            filesMissing = false;
        } else
        {
            downloadFiles("HitCMinOne_Uni", "HitLM2_Uni");
            inputMethod.getPopupManager().hideCurrentPanel();
            filesMissing = true;
        }
        if (!filesMissing)
        {
            applyConfig();
            createCanvas();
            WIInputMethod.LoadDict();
        } else
        {
            // false means loading was handed to the download thread, not that it failed for good.
            loaded = false;
        }
        return loaded;
    }

    public void setEnabled(boolean on)
    {
        // The flag is set and persisted before the outcome is known. If the download later fails,
        // the downloader's setEnabled(false) call overwrites the stored value.
        enabled = on;
        if (enabled)
        {
            if (loadHandwriting())
            {
                // This toast and the panel hide happen only when the files were already present;
                // the download path shows its own toasts.
                ToastUtil.show(context, "\u70b9\u51fb\u8f93\u5165\u6846\u5f39\u51fa\u624b\u5199\u753b\u5e03\uff0c\u5355\u51fb\u753b\u5e03\u53ef\u4ee5\u4f7f\u753b\u5e03\u6d88\u5931\u54e6", Toast.LENGTH_LONG);
                inputMethod.getPopupManager().hideCurrentPanel();
            }
        } else
        {
            // Turning off stops the native recognizer and resets input state, but the canvas and
            // bitmap stay allocated.
            HandwritingRecognizer.terminateRecognizer();
            InputStateController.reset();
        }
        settings.setBoolean(context, settings.getHandwritingFuncStatus(), enabled);
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public FunctionName enable()
    {
        // Unlike setEnabled(true), this only persists the flag and allocates the canvas. It checks
        // no files, does not configure the recognizer, and always returns null.
        settings.setBoolean(context, settings.getHandwritingFuncStatus(), true);
        enabled = true;
        createCanvas();
        return null;
    }

    @Override
    public FunctionName disable()
    {
        // Frees the bitmap but does not terminate the native recognizer; always returns null.
        settings.setBoolean(context, settings.getHandwritingFuncStatus(), false);
        enabled = false;
        releaseCanvas();
        return null;
    }

    @Override
    public void initialize(Context context, GlobalContext global)
    {
        this.context = context;
        inputMethod = global;
        enabled = settings.getBoolean(context, settings.getHandwritingFuncStatus());
        // Runs even when the feature starts disabled, so getNavBarHeight is valid after
        // initialize.
        computeNavBarHeight();
        if (enabled)
        {
            // The result is ignored. If the files are missing, the download starts and the stored
            // flag stays true.
            loadHandwriting();
        }
    }

    @Override
    public void refreshSize()
    {
        // Releasing first recycles the old bitmap before a new one is sized to the current
        // ScreenMetrics.
        releaseCanvas();
        createCanvas();
    }

    public int getNavBarHeight()
    {
        return navBarHeight;
    }

    // The difference between the real display height and the usable height is the navigation bar
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void computeNavBarHeight()
    {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int usableHeight = displayMetrics.heightPixels;
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        // Example: a heightPixels of 1794 from getMetrics and 1920 from getRealMetrics gives a
        // navBarHeight of 126. If the real height is not larger, the result is 0.
        int realHeight = displayMetrics.heightPixels;
        if (realHeight > usableHeight)
        {
            navBarHeight = realHeight - usableHeight;
        } else
        {
            navBarHeight = 0;
        }
    }

    private static final HandwritingScreenFunction instance = new HandwritingScreenFunction();
    private Canvas canvas;
    Context context;
    private int navBarHeight;
    private Bitmap bitmap;
    private boolean enabled;
    GlobalContext inputMethod;
    private int cachedColor;
    private HandwritingPrefs settings;
    String tag;

}
