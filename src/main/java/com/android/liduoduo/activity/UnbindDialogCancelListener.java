/*
 * Cancel-button listener for the unbind confirmation MessageDialog. A tap only cancels the dialog,
 * so no unbind request is sent.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.liduoduo.widgets.MessageDialog;

class UnbindDialogCancelListener implements OnClickListener {
	private final MessageDialog dialog;

	final UnbindBankClickListener host;

	UnbindDialogCancelListener(UnbindBankClickListener host, MessageDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
