/*
 * Shows a fixed agreement page in a WebView, whose page loading goes through
 * UserProtocolWebClient, under an action bar titled for the user agreement.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.liduoduo.R;

public class UserServerProtocalActivity extends LddBaseActivity {
	WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_helper_layout);
		initActionBar();
		webView=(WebView)findViewById(R.id.activity_helper_webview);
		webView.setWebViewClient(new UserProtocolWebClient(this));
		webView.loadUrl("http://www.finapp.example/h5/mobile/用户服务协议.html");
	}
	@Override
	protected void initActionBar(){
		super.initActionBar();
		titleText.setText("用户使用协议");
	}

}
