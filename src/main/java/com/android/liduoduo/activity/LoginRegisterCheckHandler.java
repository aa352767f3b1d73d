/*
 * Handles the reply to the registration check started by LoginButtonClickListener and reaches
 * Login_new_Activity through that listener's activity field. A reply with status 1 and data 1
 * leads to sendLogin on the activity. Any other parsed reply shows the server's "msg" text. A
 * network failure or an unreadable body shows a fixed message. All messages go through the
 * activity's one shared toast, centred on screen.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class LoginRegisterCheckHandler extends
		com.android.liduoduo.http.LoadingResponseHandler {
	/**
	 * The listener is kept rather than the activity, so every activity access goes through
	 * owner.activity.
	 */
	final LoginButtonClickListener owner;

	LoginRegisterCheckHandler(LoginButtonClickListener listener,
			Context context) {
		super(context);
		owner = listener;
	}

	@Override
	public void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
		Logger.debug("dev.log", (new StringBuilder(
				"main to is register..failure...:")).append(s)
				.toString());
		if (owner.activity.toast == null) {
			owner.activity.toast = Toast
					.makeText(
							owner.activity.getContext(),
							"\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_LONG);
		} else {
			owner.activity.toast.setDuration(Toast.LENGTH_SHORT);
			owner.activity.toast
					.setText("\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
		}
		owner.activity.toast.setGravity(Gravity.CENTER, 0, 0);
		owner.activity.toast.show();
		hideLoading();
	}

	@Override
	public void onSuccess(int i, String s) {
		super.onSuccess(i, s);
		Logger.debug("dev.log",
				(new StringBuilder("main to is register.....:"))
						.append(s).toString());
		// The loading indicator is hidden before parsing, so it also disappears when parsing
		// throws.
		hideLoading();
		try {
			JSONObject jsonobject = new JSONObject(s);
			// Both values are cast to Integer, so a status or data sent as a JSON string throws
			// and ends in the catch's fixed message, while status 1 with data 0 shows msg instead.
			if (jsonobject.has("status")
					&& ((Integer) jsonobject.get("status")).intValue() == 1
					&& jsonobject.has("data")
					&& ((Integer) jsonobject.get("data")).intValue() == 1) {
				hideLoading();
				// This intent is built but never started; the activity sends the login
				// instead.
				Intent intent = new Intent(owner.activity,
						LddLoginAndRegistActivity.class);
				if (owner.activity.getIntent().getBooleanExtra(
						"tend_check", false)) {
					intent.putExtra("tend_check", true);
					intent.putExtra("tenderModel",
							(Parcelable) owner.activity.getIntent()
									.getParcelableExtra("tenderModel"));
				} else {
					intent.putExtra("START_TYPE", owner.activity
							.getIntent().getIntExtra("START_TYPE", 0));
				}
				owner.activity.sendLogin();
			} else {
				// If "msg" is missing, get throws JSONException, and the catch shows the fixed
				// message instead.
				if (owner.activity.toast == null) {
					owner.activity.toast = Toast.makeText(
							owner.activity.getContext(),
							jsonobject.get("msg").toString(), Toast.LENGTH_LONG);
				} else {
					owner.activity.toast.setDuration(Toast.LENGTH_SHORT);
					owner.activity.toast.setText(jsonobject.get("msg")
							.toString());
				}
				owner.activity.toast.setGravity(Gravity.CENTER, 0, 0);
				owner.activity.toast.show();
			}
		} catch (Exception exception) {
			if (owner.activity.toast == null) {
				owner.activity.toast = Toast
						.makeText(
								owner.activity.getContext(),
								"\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_LONG);
			} else {
				owner.activity.toast.setDuration(Toast.LENGTH_SHORT);
				owner.activity.toast
						.setText("\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
			}
			owner.activity.toast.setGravity(Gravity.CENTER, 0, 0);
			owner.activity.toast.show();
		}
	}
}
