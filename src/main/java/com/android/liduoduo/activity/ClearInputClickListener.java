/*
 * Click listener for Login_new_Activity that empties the password field, activity.passwordEdit,
 * when its view is clicked and changes nothing else.
 */
package com.android.liduoduo.activity;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
	final Login_new_Activity activity;

	ClearInputClickListener(Login_new_Activity loginNewActivity) {
		super();
		this.activity = loginNewActivity;
	}

	@Override
	public void onClick(View view) {
		activity.passwordEdit.setText("");
	}
}
