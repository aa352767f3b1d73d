/*
 * Limits the amount typed into ChargeDialog to two decimal places. It removes a third decimal
 * digit as it is typed and shows a DebugToast; unlike AmountWatcher, it checks no maximum.
 */
package com.android.liduoduo.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.android.liduoduo.util.DebugToast;

class DecimalWatcher implements TextWatcher {
    private EditText amountInput;
    final ChargeDialog dialog;

    public DecimalWatcher(ChargeDialog dialog, EditText amountInput) {
        this.dialog = dialog;
        this.amountInput = amountInput;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        String contents = editable == null ? null : editable.toString();
        if (editable != null && editable.length() != 0) {
            int index = contents.length();
            if (contents.contains(".")) {
                int i = index - 1;
                while (i >= 0) {
                    // A point at length minus 4 means three digits follow it: "8.123" has length 5
                    // and its point at 1, so the last digit is removed, giving "8.12".
                    if ('.' == contents.charAt(i) && i == index - 4) {
                        editable.delete(index - 1, index);
                        DebugToast.showToast(this.dialog.context, "只能输入小数点后两位");
                    }
                    i--;
                }
            }
        }
    }
}
