package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.widgets.MessageDialog;

/**
 * Cancel button of the call-confirmation dialog; closes the dialog without calling.
 */
class CallCancelClickListener implements View.OnClickListener {
	final MoreActivity activity;
	private final MessageDialog dialog;

	CallCancelClickListener(MoreActivity moreActivity,
			MessageDialog messagedialog) {
		super();
		this.activity = moreActivity;
		dialog = messagedialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}
