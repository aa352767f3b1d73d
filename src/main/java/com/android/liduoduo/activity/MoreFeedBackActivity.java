/*
 * Feedback form with one text field and a submit button handled by the activity itself.
 * FeedbackTextWatcher follows the text and is also run once at start. A click sends the device id,
 * the stored user id, the text and the current time through submitFeedback, with
 * FeedbackResponseHandler taking the reply.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.DeviceUtils;
import com.android.liduoduo.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 更多-意见反馈
 */
public class MoreFeedBackActivity extends LddBaseActivity implements View.OnClickListener {
	Context context;
	String logTag = "MoreFeedBackActivity";
	EditText contentEdit;
	Button submitButton;
	int minLength = 0;

	/** Sends the text with the device id, the user id and the current time as source. */
	@Override
	public void onClick(View v) {
		// Formatted with the device's default locale and time zone.
		String source = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The text is sent as typed, untrimmed; getUserInfo() must return a user for its id to be
		// read.
		LiduoduoApi.getInstance(this).submitFeedback(DeviceUtils.getDeviceId(this),
				UserPrefs.getInstance(this).getUserInfo().id, contentEdit.getText().toString(), source,
				new FeedbackResponseHandler(this, this));
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		titleText.setText("意见反馈");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_more_feedback);
		initActionBar();
		contentEdit = (EditText) findViewById(R.id.more_feedback_et);
		submitButton = (Button) findViewById(R.id.more_feedback_submit_btn);
		submitButton.setOnClickListener(this);
		FeedbackTextWatcher watcher = new FeedbackTextWatcher(this);
		contentEdit.addTextChangedListener(watcher);
		// disabled until text is typed
		watcher.afterTextChanged(contentEdit.getText());
	}
}
