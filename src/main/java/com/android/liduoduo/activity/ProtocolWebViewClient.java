package com.android.liduoduo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient
{
  final LddProtocolActivity activity;

  ProtocolWebViewClient(LddProtocolActivity lddprotocolactivity)
  {
	  this.activity = lddprotocolactivity;
  }

  public void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    this.activity.dismissProgress();
  }
}
