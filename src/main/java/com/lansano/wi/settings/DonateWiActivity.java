/*
 * Opens the donation page from the app server in a WebView with JavaScript enabled. Page
 * navigation goes to DonateWebViewClient, which receives both the activity and the view. The
 * screen's pause and resume are reported to the analytics agent.
 */
package com.lansano.wi.settings;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lansano.wi.R;
import com.lansano.wi.activity.DonateWebViewClient;

public final class DonateWiActivity extends Activity {
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webview_layout);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://app-server.example:8000/dynamic/donate/alipay");
        webView.setWebViewClient(new DonateWebViewClient(this, webView));
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
