/*
 * Calls regist_new_Activity.updateRegisterButton after every password edit, leaving the rule for
 * when the button is usable to the activity; the other two callbacks do nothing.
 */
package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the register button whenever the password changes.
 */
class PasswordTextWatcher implements TextWatcher {
	final regist_new_Activity activity;

	PasswordTextWatcher(regist_new_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.updateRegisterButton();
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
