package com.lansano.wi.activity;

import android.os.Bundle;
import android.support.v7.a.ag;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.lansano.wi.R;

public final class DonateWiActivity extends ag
{

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.webview_layout);
        Toolbar toolbar = (Toolbar)findViewById(R.id.webview_toolbar);
        a(toolbar);
        g().a(R.string.app_name);
        WebView webview = (WebView)findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("http://server.example:8000/dynamic/donate/alipay");
        webview.setWebViewClient(new DonateWebViewClient(this, webview));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.analytics.c.a(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.c.b(this);
    }
}
