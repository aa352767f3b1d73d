/*
 * Shows a fixed about screen: a visible action bar titled 关于我们 above the activity_more_about
 * layout, with no other logic.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;

import com.android.liduoduo.R;

/**
 * 更多-关于我们: static text.
 */
public class MoreAboutUsActivity extends LddBaseActivity {

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		titleText.setText("关于我们");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_about);
		initActionBar();
	}
}
