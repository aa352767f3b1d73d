/*
 * Shows the help centre: a visible action bar titled 帮助中心 above a WebView that loads one fixed
 * help page, with its page loads handled by HelperWebViewClient.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.liduoduo.R;

/**
 * 更多-帮助中心: the help page in a WebView.
 */
public class LddMoreHelperActivity extends LddBaseActivity {
	WebView webView;

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		titleText.setText("帮助中心");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_helper_layout);
		initActionBar();
		webView = (WebView) findViewById(R.id.activity_helper_webview);
		// The client is set before loadUrl, so the very first load already goes through it.
		webView.setWebViewClient(new HelperWebViewClient(this));
		webView.loadUrl("http://www.finapp.example/h5/mobile/帮助中心.html");
	}
}
