/*
 * Back action for Login_new_Activity: when returnType is 1 it starts LddMainActivity with
 * START_TYPE 0 without finishing this screen, and any other value just finishes the activity.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
	final Login_new_Activity activity;

	LoginBackClickListener(Login_new_Activity loginNewActivity) {
		super();
		this.activity = loginNewActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.returnType == 1) {
			Intent intent = new Intent(activity, LddMainActivity.class);
			intent.putExtra("START_TYPE", 0);
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}
}
