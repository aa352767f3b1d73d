package com.android.liduoduo.widgets;

import java.util.TimerTask;

class SoftInputFocusTask extends TimerTask {
    final EarningsShowListener showListener;

    SoftInputFocusTask(EarningsShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Runs on the Timer thread. Only the focus request happens here, and the keyboard toggle is
     * posted to the handler.
     */
    public void run() {
        this.showListener.dialog.amountInput.requestFocus();
        this.showListener.dialog.keyboardHandler.sendEmptyMessage(100);
    }
}
