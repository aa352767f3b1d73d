/*
 * Enables the feedback submit button only while the content field holds more than
 * activity.minLength characters, and switches its background and text colour to match.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.android.liduoduo.R;

class FeedbackTextWatcher implements TextWatcher {
	final MoreFeedBackActivity activity;

	FeedbackTextWatcher(MoreFeedBackActivity feedbackActivity) {
		super();
		this.activity = feedbackActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The length is read from contentEdit, not the Editable argument, and the test is strict:
		// with minLength 5, five characters keep the button disabled and six enable it.
		if (activity.contentEdit.getText().length() > activity.minLength) {
			activity.submitButton.setEnabled(true);
			activity.submitButton.setBackgroundResource(R.anim.but);
			activity.submitButton.setTextColor(Color.WHITE);
		} else {
			activity.submitButton.setEnabled(false);
			activity.submitButton
					.setBackgroundResource(R.anim.new_logbt_shape_style);
			activity.submitButton.setTextColor(activity.getResources()
					.getColor(R.color.logbttext));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
