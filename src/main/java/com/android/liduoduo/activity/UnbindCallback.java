/*
 * Handles the unbind-card reply for the dialog's confirm listener and reaches the bank activity
 * through owner.parent.activity. When status is 1, it shows the server msg in a toast. It then
 * switches the screen to its pending-unbind state: grey, disabled right text, the no-bind layout
 * visible, and the expected unbind date shown.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONObject;

class UnbindCallback extends LoadingResponseHandler {
	final UnbindConfirmListener owner;

	UnbindCallback(UnbindConfirmListener listener, Context context) {
		super(context);
		this.owner  = listener;
	}

	@Override
	public void onSuccess(String content) {
		DebugToast.logVerbose("解绑", content);
		super.onSuccess(content);

		try {
			JSONObject json = new JSONObject(content);
			if(json.has("status") && json.getInt("status") == 1) {
				DebugToast.showToast(this.owner.parent.activity.getContext(), json.getString("msg"));
				this.owner.parent.activity.rightText.setText(this.owner.parent.activity.getResources().getText(R.string.canclebanking));
				this.owner.parent.activity.rightText.setTextColor(Color.GRAY);
				this.owner.parent.activity.noBindLayout.setVisibility(View.VISIBLE);
				this.owner.parent.activity.rightText.setEnabled(false);
				this.owner.parent.activity.appointmentTimeText.setVisibility(View.VISIBLE);
				// appointment_date is read last. If it is missing, the view changes above stay in
				// place and the exception is only printed.
				this.owner.parent.activity.appointmentTimeText.setText("预计解绑时间：" + json.getString("appointment_date"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
