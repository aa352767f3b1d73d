/*
 * Login button handler: after the six-second throttle it requires a password of at least six
 * characters. It then stores the space-stripped phone through UserPrefs.setTestPhone and asks
 * LiduoduoApi whether that phone is registered, and LoginRegisterCheckHandler decides what
 * follows.
 */
package com.android.liduoduo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class LoginButtonClickListener implements View.OnClickListener {
	final Login_new_Activity activity;

	LoginButtonClickListener(Login_new_Activity loginNewActivity) {
		super();
		this.activity = loginNewActivity;
	}

	@Override
	public void onClick(View view) {
		long now = System.currentTimeMillis();
		// A second tap within six seconds is routed to the rapid-click handler
		// and does not update the stored time.
		if (now - activity.lastClickTime < 6000L) {
			activity.onRapidClick();
		} else {
			activity.lastClickTime = now;
			// Only the minimum length is checked here: five characters show the centred toast,
			// while six or more go on to the registration check.
			if (activity.passwordEdit.length() < 6) {
				if (activity.toast == null) {
					activity.toast = Toast.makeText(
							activity.getContext(),
							"\u767b\u5F55\u5BC6\u7801\u4E3A6-16\u4F4D\u6570\u5B57\u6216\u5B57\u6BCD", Toast.LENGTH_LONG);
				} else {
					activity.toast.setDuration(Toast.LENGTH_SHORT);
					activity.toast
							.setText("\u767b\u5F55\u5BC6\u7801\u4E3A6-16\u4F4D\u6570\u5B57\u6216\u5B57\u6BCD");
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			} else {
				// Spaces from the phone field's grouping are removed, so 138 0013 8000 is sent as
				// 13800138000.
				String s = activity.phoneEdit.getText().toString()
						.trim().replace(" ", "");
				com.android.liduoduo.util.UserPrefs
						.getInstance(activity.getContext())
						.setTestPhone(s);
				com.android.liduoduo.http.LiduoduoApi
						.getInstance(activity.getContext())
						.checkRegistered(
								s,
								new LoginRegisterCheckHandler(this,
										activity.getContext()));
			}
		}
	}
}
