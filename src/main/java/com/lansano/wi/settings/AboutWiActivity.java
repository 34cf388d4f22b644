/*
 * Shows the bundled about page from the app's assets in a full-screen WebView with JavaScript
 * enabled. It also reports the screen's pause and resume to the analytics agent so its time on
 * screen can be tracked.
 */
package com.lansano.wi.settings;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lansano.wi.R;

public final class AboutWiActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webview_layout);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/html/about_wi.html");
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
