package com.android.liduoduo.widgets;

import java.util.TimerTask;

class KeyboardFocusTask extends TimerTask {

    final KeyboardShowListener listener;

    KeyboardFocusTask(KeyboardShowListener keyboardShowListener) {
        this.listener = keyboardShowListener;
    }

    /**
     * Focuses amountEdit on the Timer thread, then posts the keyboard toggle to the main thread.
     */
    public void run() {
        this.listener.dialog.amountEdit.requestFocus();
        this.listener.dialog.handler.sendEmptyMessage(100);
    }
}
