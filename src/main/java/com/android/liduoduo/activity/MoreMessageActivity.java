/*
 * Shows the message centre: onCreate sets the layout and action bar, then places a message list
 * fragment in the main frame. The fragment is handed this activity, which implements
 * MessageListener. When a message is picked, onMessageSelected copies its title, creation time and
 * content into intent extras and opens the detail screen.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.liduoduo.R;
import com.android.liduoduo.listener.MessageListener;
import com.android.liduoduo.fragment.MoreMsgListFragment;
import com.android.liduoduo.model.MessageModel;

/**
 * 更多-消息中心
 * 
 */
public class MoreMessageActivity extends LddBaseActivity implements MessageListener {
	private FragmentManager fragmentManager;
	
	@Override
	public void onMessageSelected(MessageModel message) {
		// The keys title, time and desc are the ones MoreMsgDetailActivity reads back, so renaming
		// one here without the other leaves that field null there.
		Intent intent = new Intent();
		intent.putExtra("title", message.getTitle());
		intent.putExtra("time", message.getCreatetime());
		intent.putExtra("desc", message.getContent());
		intent.setClass(MoreMessageActivity.this, MoreMsgDetailActivity.class);
		startActivity(intent);
	}

	protected void showFragment(Fragment fragment) {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// replace removes whatever fragment already sits in more_main_frame, so a second
		// showFragment call swaps the content.
		fragmentTransaction.replace(R.id.more_main_frame, fragment);
		fragmentTransaction.commit();
	}
	
	@Override
	public void setTitleText(String text) {
		titleText.setText(text);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		titleText.setText("消息中心");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before showFragment, which needs more_main_frame to exist.
		setContentView(R.layout.fragment_more_main);
		initActionBar();
		showFragment(new MoreMsgListFragment(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
