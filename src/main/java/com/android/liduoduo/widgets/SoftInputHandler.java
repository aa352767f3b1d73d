package com.android.liduoduo.widgets;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the amount and toggles the soft keyboard on the main thread whenever any message arrives.
 */
class SoftInputHandler extends Handler {
    final EarningsDialog dialog;

    SoftInputHandler(EarningsDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        dialog.amountInput.requestFocus();
        ((InputMethodManager) dialog.context.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
