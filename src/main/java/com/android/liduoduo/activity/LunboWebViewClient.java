/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true stops the system from handling it; a null URL loads nothing.
 */
package com.android.liduoduo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LunboWebViewClient extends WebViewClient {
	final LunboActivity activity;

	LunboWebViewClient(LunboActivity lunboActivity) {
		super();
		this.activity = lunboActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		if (s != null) {
			webview.loadUrl(s);
		}
		return true;
	}
}
