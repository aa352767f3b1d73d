/*
 * Keeps the code screen's OK button enabled only while the code field holds non-blank text, and
 * rechecks after every edit; the other two watcher callbacks do nothing.
 */
package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the OK button only while an SMS code is typed.
 */
class CheckCodeTextWatcher implements TextWatcher {
	final RegisterTwoCheckCodeActivity activity;

	CheckCodeTextWatcher(RegisterTwoCheckCodeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The text is trimmed, so a field holding only spaces still counts as empty and keeps the
		// button disabled.
		activity.setOkEnabled(activity.codeEdit.getText().toString().trim().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
