/*
 * Restyles a login input when it gains or loses focus. The underline switches between bluelin and
 * bar_line. The left icon switches between its pressed and normal drawables: phone icons for
 * fieldType 1, password icons for any other type.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.EditText;

import com.android.liduoduo.R;

//用户名和密码UI事件监听器
class LoginFieldFocusListener implements View.OnFocusChangeListener {
	
	private final View underline;
    private final int fieldType;
    private final EditText editText;

	final Login_new_Activity activity;

	LoginFieldFocusListener(Login_new_Activity activity, View underline, int fieldType, EditText editText) {
		this.activity = activity;
		this.underline = underline;
		this.fieldType = fieldType;
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			underline.setBackgroundColor(activity.getResources().getColor(R.color.bluelin));
			if (fieldType == 1) {
				editText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.phone_new_press), null,
						null, null);
			} else {
				editText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pwd_new_press), null,
						null, null);
				// Gaining focus on the password field hides the clear-password button; losing
				// focus leaves that button's visibility unchanged.
				activity.clearPwdButton.setVisibility(View.GONE);
			}
		} else {
			underline.setBackgroundColor(activity.getResources().getColor(R.color.bar_line));
			if (fieldType == 1) {
				editText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.phone_new_nomal), null,
						null, null);
			} else {
				editText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pwd_new_nomal), null,
						null, null);
			}
		}
	}
}
