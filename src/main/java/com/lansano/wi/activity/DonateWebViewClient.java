package com.lansano.wi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the donate page's web links in its WebView and hands any other scheme (the payment app's)
 * to the app that handles it.
 */
public final class DonateWebViewClient extends WebViewClient
{

    private final Activity activity;
    private final WebView webView;

    public DonateWebViewClient(Activity activity, WebView webView)
    {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.startsWith("http://") || url.startsWith("https://"))
        {
            webView.loadUrl(url);
            return true;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
