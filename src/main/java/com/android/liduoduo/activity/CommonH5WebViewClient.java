package com.android.liduoduo.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonH5WebViewClient extends WebViewClient{
final CommonH5Activity activity;

	CommonH5WebViewClient(CommonH5Activity paramCommonH5Activity)
	{
		this.activity = paramCommonH5Activity;
	}

	public void onPageFinished(WebView paramWebView, String paramString)
	{
		super.onPageFinished(paramWebView, paramString);
		if ((paramString.startsWith("http")) && (paramString.contains("/back")))
			return;
		if ((TextUtils.isEmpty(activity.url)) && (paramString.startsWith("http")))
			activity.url = paramString;
		activity.title = paramString;
		activity.waitLayout.setVisibility(View.GONE);
	}

	public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
	{
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		if ((paramString.startsWith("http")) && (paramString.contains("/back")))
			activity.finish();
	}

	public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	{
		return super.shouldOverrideUrlLoading(paramWebView, paramString);
	}
}
