/*
 * Any message focuses ChargeDialog's amountEdit and toggles the soft keyboard, showing it if
 * hidden and hiding it if shown. The handler runs on the looper of the thread that built it, which
 * lets Timer tasks reach the views through it.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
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
        ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
