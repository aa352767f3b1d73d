/*
 * Watches page loads in the CommonH5Activity web view and writes the results back into that
 * activity's fields; an http URL containing "/back" closes the activity when it starts loading.
 */
package com.android.liduoduo.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonH5WebViewClient extends WebViewClient{
final CommonH5Activity activity;

	CommonH5WebViewClient(CommonH5Activity activity)
	{
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		// Skips the bookkeeping below for the "/back" page, because onPageStarted has already
		// called finish for it.
		if ((url.startsWith("http")) && (url.contains("/back")))
			return;
		// Only the first finished http page fills activity.url; title then takes every finished
		// URL and the wait layout is hidden.
		if ((TextUtils.isEmpty(activity.url)) && (url.startsWith("http")))
			activity.url = url;
		activity.title = url;
		activity.waitLayout.setVisibility(View.GONE);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if ((url.startsWith("http")) && (url.contains("/back")))
			activity.finish();
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return super.shouldOverrideUrlLoading(view, url);
	}
}
