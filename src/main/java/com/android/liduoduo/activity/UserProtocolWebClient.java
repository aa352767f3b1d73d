/*
 * WebView client for UserServerProtocalActivity that loads every clicked link inside the same
 * WebView rather than handing it to another app.
 */
package com.android.liduoduo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserProtocolWebClient extends WebViewClient {
    final UserServerProtocalActivity activity;

    UserProtocolWebClient(UserServerProtocalActivity userserverprotocalactivity) {
        super();
        activity = userserverprotocalactivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning true means the WebView's default handling of the link is skipped.
        webview.loadUrl(s);
        return true;
    }
}
