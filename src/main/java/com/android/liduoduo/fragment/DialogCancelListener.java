/*
 * Cancel button of a MoreFragment message dialog; a click only calls cancel on that dialog.
 */
package com.android.liduoduo.fragment;

import android.view.View;

import com.android.liduoduo.widgets.MessageDialog;

class DialogCancelListener implements View.OnClickListener {
	final MoreFragment fragment;
	private final MessageDialog dialog;

	DialogCancelListener(MoreFragment fragment,
			MessageDialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}
