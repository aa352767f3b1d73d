/*
 * Shows one message's title, time and text, taken from the intent extras that MoreMessageActivity
 * sets. onCreate sets the layout and action bar, then runs findViews and loadMessage in that
 * order, because loadMessage writes into the views that findViews looks up.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 更多-消息中心-详情
 * 
 */
public class MoreMsgDetailActivity extends LddBaseActivity {
	private TextView titleView;
	private TextView timeView;
	private TextView descriptionView;
	private MessageModel message;

	private void findViews() {
		titleView = (TextView) findViewById(R.id.more_msg_detail_title);
		timeView = (TextView) findViewById(R.id.more_msg_detail_time);
		descriptionView = (TextView) findViewById(R.id.more_msg_detail_description);
	}

	private void loadMessage() {
		message = new MessageModel();
		// getExtras() returns null for an intent with no extras, so this screen has to be started
		// with the title, time and desc extras.
		message.setTitle(getIntent().getExtras().getString("title"));
		message.setCreatetime(getIntent().getExtras().getString("time"));
		message.setContent(getIntent().getExtras().getString("desc"));
		if (message != null) {
			titleView.setText(message.getTitle());
			// With no time extra, the current time is shown instead.
			timeView.setText(message.getCreatetime() == null ? currentTimeText() : message.getCreatetime());
			descriptionView.setText(message.getContent());
		}
	}

	private String currentTimeText() {
		// The pattern gives year, month and day with Chinese unit characters, then 24-hour time;
		// the trailing spaces become part of the text. A new formatter is built on each call.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
		return format.format(new Date(System.currentTimeMillis()));
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();

		actionBar.setVisibility(View.VISIBLE);
		// The title comes from a string resource, not from the message.
		titleText.setText(getResources().getString(R.string.home_more_msg_detail_str));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_more_msg_detail);
		initActionBar();
		findViews();
		loadMessage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
