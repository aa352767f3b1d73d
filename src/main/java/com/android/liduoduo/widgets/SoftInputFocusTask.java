package com.android.liduoduo.widgets;

import java.util.TimerTask;

class SoftInputFocusTask extends TimerTask {
    final EarningsShowListener showListener;

    SoftInputFocusTask(EarningsShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Runs on the Timer thread, so it only posts: the handler focuses the input and toggles the
     * keyboard.
     */
    public void run() {
        this.showListener.dialog.keyboardHandler.sendEmptyMessage(100);
    }
}
