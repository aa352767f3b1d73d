/*
 * On click, records an analytics event and opens a two-button confirmation dialog for unbinding
 * the bank card. The right button gets UnbindConfirmListener, which starts the unbind request, and
 * the left button gets UnbindDialogCancelListener. Both listeners are attached after show is
 * called.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.R;
import com.android.liduoduo.widgets.MessageDialog;

class UnbindBankClickListener implements View.OnClickListener {
	final LddBangdingyinhangkaActivity activity;

	UnbindBankClickListener(LddBangdingyinhangkaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		com.stats.agent.Analytics.onEvent(this.activity, "BKcanclebind");
		MessageDialog messageDialog = new MessageDialog(
				this.activity,
				activity.getResources().getString(R.string.ifcanclebank)
				, "", "取消", "确定", true);

		messageDialog.show();
		messageDialog.setRightClickListener(new UnbindConfirmListener(this,
				messageDialog));
		messageDialog.setLeftClickListener(new UnbindDialogCancelListener(this,
				messageDialog));
	}
}
