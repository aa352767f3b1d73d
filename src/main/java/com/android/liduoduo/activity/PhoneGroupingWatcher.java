/*
 * Watches the login phone field: as the user types, it rewrites the text into spaced digit groups,
 * and after each change it sets phoneValid and refreshes the login button.
 */
package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneGroupingWatcher implements TextWatcher {
	final Login_new_Activity activity;

	PhoneGroupingWatcher(Login_new_Activity loginNewActivity) {
		super();
		this.activity = loginNewActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String s = activity.phoneEdit.getText().toString()
				.replace(" ", "");
		// Validity is checked with the spaces removed and requires exactly eleven digits starting
		// with 1, so 138 0013 8000 passes and twelve digits fail.
		if (s.matches("^(1)\\d{10}$")) {
			activity.phoneValid = true;
			activity.updateLoginButton();
		} else {
			activity.phoneValid = false;
			activity.updateLoginButton();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
		if (charsequence == null || charsequence.length() == 0)
			return;
		// Reformat the number into 3-4-4 digit groups separated by spaces
		StringBuilder stringbuilder = new StringBuilder();
		for (int l = 0; l < charsequence.length(); l++) {
			// A space is kept only at positions 3 and 8 and is dropped anywhere else; a space is
			// inserted before any character that would make the rebuilt text 4 or 9 long without
			// ending in a space.
			if ((l == 3 || l == 8)
					|| charsequence.charAt(l) != ' ') {
				stringbuilder.append(charsequence.charAt(l));
				if ((stringbuilder.length() == 4 || stringbuilder.length() == 9)
						&& stringbuilder.charAt(stringbuilder.length() - 1) != ' ') {
					stringbuilder
							.insert(stringbuilder.length() - 1, ' ');
				}
			}
		}

		if (!stringbuilder.toString().equals(charsequence.toString())) {
			int cursor = start + 1;
			if (stringbuilder.charAt(start) == ' ') {
				if (before == 0)
					cursor++;
				else
					cursor--;
			} else if (before == 1)
				cursor--;
			// setText calls this watcher again, and on that pass the text is already formatted, so
			// the equals check above stops the recursion.
			activity.phoneEdit.setText(stringbuilder
					.toString());
			activity.phoneEdit.setSelection(cursor);
		}
	}
}
