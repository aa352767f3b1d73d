/*
 * Confirm-button handler that shows the loading view, starts the unbind-bank-card API call with an
 * UnbindCallback and then cancels its dialog. It reaches the activity through the parent
 * listener's field.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.widgets.MessageDialog;

class UnbindConfirmListener implements View.OnClickListener {
	final UnbindBankClickListener parent;
	private final MessageDialog dialog;

	UnbindConfirmListener(UnbindBankClickListener listener, MessageDialog dialog) {
		this.parent = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.parent.activity.showLoading();
		LiduoduoApi.getInstance(this.parent.activity.getContext()).unbindBankCard(
				new UnbindCallback(this, this.parent.activity.getContext()));
		this.dialog.cancel();
	}
}
