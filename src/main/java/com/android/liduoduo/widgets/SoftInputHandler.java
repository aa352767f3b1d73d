package com.android.liduoduo.widgets;

import android.content.Context;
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
        ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
