/*
 * Web view client for LddProtocolActivity that dismisses the activity's progress indicator each
 * time a page finishes loading.
 */
package com.android.liduoduo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient
{
  final LddProtocolActivity activity;

  ProtocolWebViewClient(LddProtocolActivity activity)
  {
	  this.activity = activity;
  }

  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.activity.dismissProgress();
  }
}
