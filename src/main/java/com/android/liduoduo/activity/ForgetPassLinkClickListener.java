/*
 * Opens Forgetpass_newActivity from the login screen with type_key 1043 and any typed phone
 * number. When this screen was started with tend_check, it also forwards that flag and the same
 * tenderModel parcel.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class ForgetPassLinkClickListener implements View.OnClickListener {
	final Login_new_Activity activity;

	ForgetPassLinkClickListener(Login_new_Activity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context,
				Forgetpass_newActivity.class);
		intent.putExtra("type_key", 1043);
		// The phone extra is added only when the field is non-empty, and it is passed as typed,
		// without stripping spaces.
		if (activity.phoneEdit.getText().toString().length() > 0) {
			intent.putExtra("phone",
					activity.phoneEdit.getText().toString());
		}
		if (activity.getIntent().getBooleanExtra("tend_check", false)) {
			intent.putExtra("tend_check", true);
			intent.putExtra("tenderModel", (Parcelable) activity
					.getIntent().getParcelableExtra("tenderModel"));
		}
		activity.startActivity(intent);
	}
}
