/*
 * Shows HTML passed in through the intent inside a WebView, under a caller-supplied title.
 * initWebView turns on JavaScript, installs CommonH5WebViewClient and exposes a
 * CommonH5ActivityRef to page scripts. dismissProgress schedules DismissDialogTask on a fresh
 * Timer two seconds later.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.android.liduoduo.R;

import java.util.Timer;

public class CommonH5Activity extends LddBaseActivity
{

	String url;
	String title;
	Dialog waitDialog;
	private WebView webView;
	RelativeLayout waitLayout;

	private void initWebView()
	{
		webView = (WebView) findViewById(R.id.common_webview);
		waitLayout = (RelativeLayout) findViewById(R.id.waitfor_rl);
		WebSettings websettings = webView.getSettings();
		websettings.setSavePassword(false);
		websettings.setSaveFormData(false);
		websettings.setJavaScriptEnabled(true);
		websettings.setSupportZoom(true);
		webView.setWebViewClient(new CommonH5WebViewClient(this));
		// Page scripts reach the CommonH5ActivityRef object under the global name "androidjsdemo".
		webView.addJavascriptInterface(new CommonH5ActivityRef(this),
				"androidjsdemo");
		// The "url" extra is handed to loadData, not loadUrl. WebView therefore renders the string
		// itself as UTF-8 HTML markup rather than fetching it as an address.
		url = getIntent().getStringExtra("url");
		webView.loadData(url, "text/html; charset=UTF-8", "UTF-8");
	}

	protected void initActionBar()
	{
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		String title = getIntent().getStringExtra("title");
		titleText.setText(title);
	}

	/**
	 * Each call creates its own Timer and passes it to the task along with this activity. Any
	 * exception thrown while scheduling is swallowed, so a failure leaves the dialog as it was.
	 */
	public void dismissProgress()
	{
		try
		{
			Timer timer = new Timer();
			timer.schedule(new DismissDialogTask(this, timer), 2000L);
		}
		catch (Exception ex)
		{
		}
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_common_h5);
		initActionBar();
		initWebView();
	}
}
