package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches both the new password and its confirmation: submit is usable once the new password has
 * at least 6 characters and the confirmation is not empty.
 */
class NewPwdTextWatcher implements TextWatcher {
	final LddChangeLoginPwdActivity activity;

	NewPwdTextWatcher(LddChangeLoginPwdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Both fields share this watcher, so both are read whatever was edited. E.g. 6 and 1
		// characters enable submit; 5 characters never do. The two need not match here.
		activity.updateSubmitState(activity.newPwdEdit.getText().length() >= 6
				&& activity.confirmPwdEdit.getText().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
