/*
 * Displays the held-assets screen: onCreate writes a debug log line, sets the layout and shows the
 * action bar with a back button and title. No data is requested here.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;

import com.android.liduoduo.R;
import com.android.liduoduo.util.Logger;

public class MyChiyouzichanActivity extends LddBaseActivity {
	private View.OnTouchListener touchListener = new ChiyouTouchListener(this);
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("持有资产");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.debug("dev.log", "account...manager....activity..");
		setContentView(R.layout.activity_chiyouzichan);
		initActionBar();
	}

}
