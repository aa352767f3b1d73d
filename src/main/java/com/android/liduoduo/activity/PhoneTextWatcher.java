package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the phone valid when it is 11 digits starting with 1, then refreshes the next button. The
 * text is left as typed, since it is sent unchanged.
 */
class PhoneTextWatcher implements TextWatcher {
	final RegisterOnePhoneActivity activity;

	PhoneTextWatcher(RegisterOnePhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Unlike the login screen, spaces are not stripped, so "138 1234 5678" is invalid here.
		activity.phoneValid = editable.toString().matches("^(1)\\d{10}$");
		activity.updateNextButton();
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
