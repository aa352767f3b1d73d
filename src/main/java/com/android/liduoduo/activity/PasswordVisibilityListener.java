/*
 * Toggles the login password between shown and hidden and swaps the eye icon to match; a click on
 * an empty or blank field is ignored.
 */
package com.android.liduoduo.activity;

import android.text.InputType;
import android.view.View;

import com.android.liduoduo.R;

class PasswordVisibilityListener implements View.OnClickListener {
	final Login_new_Activity activity;

	PasswordVisibilityListener(Login_new_Activity loginNewActivity) {
		super();
		this.activity = loginNewActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.passwordEdit.getText().toString().trim()
				.isEmpty())
			return;
		// The parity of visibilityToggleCount is the state: an even count shows the text, and each
		// click adds one, so clicks alternate show, hide, show.
		if (activity.visibilityToggleCount % 2 == 0) {
			activity.eyeIcon.setImageResource(R.drawable.showpwd_nomal);
			activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.visibilityToggleCount = 1 + activity.visibilityToggleCount;
		} else {
			activity.eyeIcon.setImageResource(R.drawable.showpwd_press);
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.visibilityToggleCount = 1 + activity.visibilityToggleCount;
		}
	}
}
