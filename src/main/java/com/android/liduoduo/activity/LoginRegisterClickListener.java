/*
 * Opens regist_new_Activity from the login screen after reporting the DLRegister event to
 * Analytics. It passes type_key 1041, the typed phone as "number", and either the tend_check flag
 * with tenderModel or START_TYPE 0.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.android.liduoduo.util.DebugToast;

class LoginRegisterClickListener implements View.OnClickListener {
	final Login_new_Activity activity;

	LoginRegisterClickListener(Login_new_Activity loginNewActivity) {
		super();
		this.activity = loginNewActivity;
	}

	@Override
	public void onClick(View view) {
		com.stats.agent.Analytics.onEvent(activity, "DLRegister");
		Intent intent = new Intent(activity, regist_new_Activity.class);
		intent.putExtra("type_key", 1041);
		DebugToast.logVerbose("start_typelogonclick",
				(new StringBuilder(String.valueOf(activity.startType))).toString());
		intent.putExtra("START_TYPE", activity.startType);
		if (activity.phoneEdit.getText().toString().length() > 0) {
			intent.putExtra("number",
					activity.phoneEdit.getText().toString());
		}
		if (activity.getIntent().getBooleanExtra("tend_check", false)) {
			intent.putExtra("tend_check", true);
			intent.putExtra("tenderModel", (Parcelable) activity
					.getIntent().getParcelableExtra("tenderModel"));
		} else {
			// This put overwrites the START_TYPE copied from activity.startType earlier, so only
			// the tend_check path keeps that value.
			intent.putExtra("START_TYPE", 0);
		}
		activity.startActivity(intent);
	}
}
