/*
 * Shows the bundled user manual from the app's assets in a script-enabled WebView under a toolbar
 * titled with the app name.
 */
package com.lansano.wi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.lansano.wi.R;

public final class ManualActivity extends AppCompatActivity
{

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.webview_layout);
        WebView webview = (WebView)findViewById(R.id.webview);
        Toolbar toolbar = (Toolbar)findViewById(R.id.webview_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("file:///android_asset/html/manual/manual.html");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pause and resume are forwarded to the analytics agent as a pair, so each period this
        // screen is visible gets tracked.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
