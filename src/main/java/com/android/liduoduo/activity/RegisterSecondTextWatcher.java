/*
 * Keeps the second registration screen's code flag in step with its input field; only the
 * after-change hook does work, and the other two hooks are empty.
 */
package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sets codeEntered while an SMS code is typed, then refreshes the next button.
 */
class RegisterSecondTextWatcher implements TextWatcher {
	final Register_new_Activity_second activity;

	RegisterSecondTextWatcher(Register_new_Activity_second activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The text is trimmed first, so a code of only spaces leaves codeEntered false.
		activity.codeEntered = editable.toString().trim().length() > 0;
		activity.updateNextButton();
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
