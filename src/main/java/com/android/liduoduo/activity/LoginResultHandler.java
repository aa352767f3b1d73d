/*
 * On message 1281 this either closes the login screen or opens the tender screen with the login
 * intent's tender model, as chosen by the frist_position extra.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

//登录结果处理器
class LoginResultHandler extends Handler {
	
	final Login_new_Activity activity;

	LoginResultHandler(Login_new_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1281) {
			try {
				// "1" finishes the activity and any other value opens LddTenderActivity_new. A
				// missing extra throws here and falls through to handleIntentError.
				if (activity.getIntent().getStringExtra("frist_position").equals("1")) {
					activity.finish();
				} else {
					Intent intent = new Intent(activity.getContext(), LddTenderActivity_new.class);
					intent.putExtra("tenderModel",
							(Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
					activity.startActivity(intent);
				}
			} catch (Exception e) {
				activity.handleIntentError();
			}
		}
	}
}
