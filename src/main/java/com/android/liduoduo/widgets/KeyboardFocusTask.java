package com.android.liduoduo.widgets;

import java.util.TimerTask;

class KeyboardFocusTask extends TimerTask {

    final KeyboardShowListener listener;

    KeyboardFocusTask(KeyboardShowListener keyboardShowListener) {
        this.listener = keyboardShowListener;
    }

    /**
     * Posts the focus and keyboard toggle to the main thread, since views may not be touched here.
     */
    public void run() {
        this.listener.dialog.handler.sendEmptyMessage(100);
    }
}
