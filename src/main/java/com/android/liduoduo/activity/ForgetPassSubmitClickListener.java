/*
 * One click listener serves two buttons on Forgetpass_newActivity, told apart by comparing the
 * clicked view. The send-code button checks the phone field and the activity's phoneValid flag
 * before calling requestCode. The submit button is throttled through lastSendTime, checks that a
 * code was typed, then asks LiduoduoApi to verify the phone and code, with PhoneCodeVerifyHandler
 * taking the reply. Every warning reuses the activity's single toast, centred on screen.
 */
package com.android.liduoduo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.http.LiduoduoApi;

class ForgetPassSubmitClickListener implements View.OnClickListener {
	final Forgetpass_newActivity activity;

	ForgetPassSubmitClickListener(Forgetpass_newActivity forgetPassActivity) {
		super();
		this.activity = forgetPassActivity;
	}

	@Override
	public void onClick(View view) {
		if (view == activity.sendCodeButton) {
			if (activity.phoneInput.getText().toString().equals("")
					|| activity.phoneInput.getText()
							.toString() == null) {
				// Because one Toast object is reused, a new warning replaces the text of the one
				// showing instead of stacking another toast.
				if (activity.toast == null) {
					activity.toast = Toast
							.makeText(
									activity,
									"\u624B\u673A\u53F7\u4E0D\u80FD\u4E3A\u7A7A",
									Toast.LENGTH_SHORT);
				} else {
					activity.toast
							.setText("\u624B\u673A\u53F7\u4E0D\u80FD\u4E3A\u7A7A");
					activity.toast.setDuration(Toast.LENGTH_SHORT);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			} else if (activity.phoneValid) {
				activity.requestCode();
			} else {
				if (activity.toast == null) {
					activity.toast = Toast
							.makeText(
									activity,
									"\u624B\u673A\u53F7\u6709\u8BEF\u8BF7\u91CD\u65B0\u8F93\u5165",
									Toast.LENGTH_SHORT);
				} else {
					activity.toast
							.setText("\u624B\u673A\u53F7\u6709\u8BEF\u8BF7\u91CD\u65B0\u8F93\u5165");
					activity.toast.setDuration(Toast.LENGTH_SHORT);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			}
		} else if (view == activity.submitButton) {
			long now = System.currentTimeMillis();
			// Submits within six seconds of the last one go to the rapid-click
			// handler.
			if (now - activity.lastSendTime < 6000L) {
				activity.onRapidClick();
			} else {
				// The time is stored before validation, so a submit rejected for an empty code
				// still starts the six-second window.
				activity.lastSendTime = now;
				// An empty phone field ends the click silently, with no toast.
				if (!activity.phoneInput.getText().toString()
						.equals("")) {
					if (activity.codeInput.getText().toString()
							.trim().isEmpty()) {
						if (activity.toast == null) {
							activity.toast = Toast
									.makeText(
											activity,
											"\u9A8C\u8BC1\u7801\u4E0D\u80FD\u4E3A\u7A7A",
											Toast.LENGTH_SHORT);
						} else {
							activity.toast
									.setText("\u9A8C\u8BC1\u7801\u4E0D\u80FD\u4E3A\u7A7A");
							activity.toast.setDuration(Toast.LENGTH_SHORT);
						}
						activity.toast
								.setGravity(Gravity.CENTER, 0, 0);
						activity.toast.show();
					} else {
						// Spaces are stripped from the phone, but the code is sent as typed; the
						// handler receives this listener and the activity's context.
						LiduoduoApi
								.getInstance(
										activity.getContext())
								.checkForgetPassCode(
										activity.phoneInput
												.getText()
												.toString()
												.replace(
														" ", ""),
										activity.codeInput
												.getText()
												.toString(),
										new PhoneCodeVerifyHandler(
												this,
												activity.getContext()));
					}
				}
			}
		}
	}
}
