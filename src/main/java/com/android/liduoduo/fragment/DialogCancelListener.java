package com.android.liduoduo.fragment;

import android.view.View;

import com.android.liduoduo.widgets.MessageDialog;

/**
 * Cancel button of the call-confirmation dialog; closes the dialog without calling.
 */
class DialogCancelListener implements View.OnClickListener {
	final MoreFragment activity;
	private final MessageDialog dialog;

	DialogCancelListener(MoreFragment moreActivity,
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
