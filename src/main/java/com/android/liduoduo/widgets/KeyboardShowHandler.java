package com.android.liduoduo.widgets;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/**
 * Same focus and keyboard toggle as SoftInputHandler, but for ChargeDialog.
 */
class KeyboardShowHandler extends Handler {
    final ChargeDialog dialog;

    KeyboardShowHandler(ChargeDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        dialog.amountEdit.requestFocus();
        ((InputMethodManager) dialog.context.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
