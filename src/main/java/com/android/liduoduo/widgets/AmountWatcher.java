/*
 * Keeps the amount typed into EarningsDialog to at most two decimal places and no more than the
 * dialog's maxAmount. When either rule is broken it deletes the last typed character and shows a
 * toast.
 */
package com.android.liduoduo.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class AmountWatcher implements TextWatcher {
    private EditText amountInput;
    final EarningsDialog dialog;

    public AmountWatcher(EarningsDialog dialog, EditText amountInput) {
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
                    // A point at length minus 4 means three digits follow it: "12.345" has length
                    // 6 and its point at 2, so the final 5 is deleted, leaving "12.34".
                    if ('.' == contents.charAt(i) && i == index - 4) {
                        editable.delete(index - 1, index);
                        Toast.makeText(this.dialog.getContext(), "只能输入小数点后两位", Toast.LENGTH_SHORT).show();
                        // The delete ran this watcher again on the trimmed text, maximum check included.
                        return;
                    }
                    i--;
                }
            }
            // A decimal point alone is no amount yet.
            if (!".".equals(contents) && Double.parseDouble(contents) > Double.parseDouble(this.dialog.maxAmount)) {
                // Removes only the last character, not the whole entry: with maxAmount "5000",
                // typing "50001" leaves "5000". The comparison uses the text as captured before
                // any deletion.
                editable.delete(index - 1, index);
                Toast.makeText(this.dialog.getContext(), "可投最大金额为" + this.dialog.maxAmount, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
