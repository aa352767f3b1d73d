/*
 * Confirm button of the MoreFragment call dialog: a click starts an ACTION_CALL intent for the
 * fixed tel: number through the fragment, then cancels the dialog.
 */
package com.android.liduoduo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.liduoduo.widgets.MessageDialog;

class DialogConfirmListener implements View.OnClickListener {
	final MoreFragment fragment;
	private final MessageDialog dialog;

	DialogConfirmListener(MoreFragment fragment,
			MessageDialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:4000000000"));
		fragment.startActivity(intent);
		dialog.cancel();
	}
}
