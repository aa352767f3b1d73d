/*
 * Runs the view's tick on the handler's looper thread for each message, whatever its code.
 */
package com.android.liduoduo.widgets;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {
    final CountDownTimerView view;

    CountDownHandler(CountDownTimerView view) {
        this.view = view;
    }

    public void handleMessage(Message msg) {
        this.view.tick();
    }
}
