/*
 * Acts only as a launcher for sharing. It builds a plain-text send intent with a fixed promotional
 * message and subject, opens the system chooser for it, and finishes at once, so it never shows a
 * screen of its own.
 */
package com.lansano.wi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class ShareActivity extends Activity
{

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("android.intent.extra.TEXT", "#App秀#\uFF0C\u6211\u6B63\u5728\u4F7F\u7528@WI\u8F93\u5165\u6CD5\uFF0C\u7EAF\u51C0\u4E5D\u952E\u4E13\u6CE8\u8F93\u5165\uFF0C\u65B0\u8BCD\u70ED\u8BCD\u5FEB\u901F\u83B7\u53D6\uFF0C\u6781\u901F\u7F16\u8F91\u5F97\u5FC3\u5E94\u624B\uFF0C\u4F60\u4E5F\u6765\u8BD5\u8BD5\u5427:http://site.example/download.html");
        intent.putExtra("android.intent.extra.SUBJECT", "\u5FEB\u5206\u4EAB\u7ED9\u60A8\u7684\u597D\u53CB\u5427");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "\u5206\u4EAB"));
        // Finishing right after starting the chooser keeps this activity from staying on the back
        // stack behind it.
        finish();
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
