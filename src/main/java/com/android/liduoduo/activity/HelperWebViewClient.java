/*
 * Keeps navigation inside the LddMoreHelperActivity's WebView: every URL a page tries to open is
 * loaded into that same WebView and reported as handled.
 */
package com.android.liduoduo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelperWebViewClient extends WebViewClient {
    final LddMoreHelperActivity activity;

    HelperWebViewClient(LddMoreHelperActivity activity)  {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
