/*
 * Watches the phone field on Forgetpass_newActivity. On every change it reformats the digits into
 * groups separated by spaces and moves the cursor past them. After each edit it enables or
 * disables the send-code and submit buttons and sets phoneValid. A number is valid only when, with
 * spaces removed, it is 11 digits starting with 1.
 */
package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**@todo 电话号码输入框验证*/
class PhoneNumberWatcher implements TextWatcher {
    final Forgetpass_newActivity activity;

    PhoneNumberWatcher(Forgetpass_newActivity forgetpass_newActivity) {
        super();
        activity = forgetpass_newActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Spaces are stripped first, so "138 1234 5678" is treated as 13812345678 and accepted.
        if (editable.toString().replace(" ", "").matches("^(1)\\d{10}$")) {
            activity.setSendCodeEnabled(true);
            activity.setSubmitEnabled(true);
            activity.phoneValid = true;
        } else {
            activity.setSendCodeEnabled(false);
            activity.setSubmitEnabled(false);
            activity.phoneValid = false;
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Example: typing a fourth digit gives "1381", with first = 3 and before = 0. The loop builds
     * "138 1", and the cursor lands at 5, after the new digit.
     */
    public void onTextChanged(CharSequence charsequence, int first, int before, int count) {
        if (charsequence == null || charsequence.length() == 0) {
            return;
        }
        StringBuilder stringbuilder = new StringBuilder();
        int k = 0;
        do {
            if (k >= charsequence.length()) {
                break;
            }
            // Characters at indexes 3 and 8 are copied even when they are spaces; spaces anywhere
            // else are dropped.
            if (k == 3 || k == 8 || charsequence.charAt(k) != ' ') {
                stringbuilder.append(charsequence.charAt(k));
                // When the builder reaches length 4 or 9 and its last character is not a space, a
                // space is inserted before that character.
                if ((stringbuilder.length() == 4 || stringbuilder.length() == 9)
                        && stringbuilder.charAt(-1 + stringbuilder.length()) != ' ') {
                    stringbuilder.insert(-1 + stringbuilder.length(), ' ');
                }
            }
            k++;
        } while (true);
        // The text is set only when it differs. setText fires this watcher again, and the second
        // pass finds nothing to change, which ends the loop.
        if (!stringbuilder.toString().equals(charsequence.toString())) {
            // The cursor starts after the edited character. It skips forward over an inserted
            // space and back when a space or character was deleted.
            int l = 1 + first;
            if (stringbuilder.charAt(first) == ' ') {
                if (before == 0) {
                    l++;
                } else {
                    l--;
                }
            } else if (before == 1) {
                l--;
            }
            activity.phoneInput.setText(stringbuilder.toString());
            activity.phoneInput.setSelection(l);
        }
    }
}
