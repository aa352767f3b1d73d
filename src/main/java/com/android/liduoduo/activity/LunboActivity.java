/*
 * Shows the page named by the "url" extra in a JavaScript-enabled WebView under a full-screen
 * loading dialog. dismissProgress hands the dialog's closing to LunboDismissTask on a new Timer,
 * and onCreate calls it right after the load starts.
 */
package com.android.liduoduo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.android.liduoduo.R;

import java.util.Timer;

/**
 * Campaign page of a banner or push message: the "url" extra in a WebView.
 */
public class LunboActivity extends LddBaseActivity {
	WebView webView;
	Dialog dialog;

	/**
	 * The loading dialog is closed two seconds later by a timer task.
	 */
	@Override
	public void dismissProgress() {
		try {
			Timer timer = new Timer();
			timer.schedule(new LunboDismissTask(this, timer), 2000);
		} catch (Exception e) {
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		titleText.setText("活动详情");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lunbo);
		initActionBar();
		webView = (WebView) findViewById(R.id.lunbo_webview);
		// JavaScript is enabled before the page is loaded, so the first load can already run
		// scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LunboWebViewClient(this));
		dialog = new Dialog(getContext(), R.style.tip_dialog);
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
				R.layout.waiting_view_loading_widget, null);
		dialog.setContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The dialog is shown before loading begins so it covers the page while it loads.
		dialog.show();
		webView.loadUrl(getIntent().getStringExtra("url"));
		// The close is timed from the start of the load, not from the page finishing.
		dismissProgress();
	}
}
