/*
 * Timer task that only posts message 0 to the view's handler, so tick runs off the Timer thread.
 */
package com.android.liduoduo.widgets;

import java.util.TimerTask;

class CountDownTask extends TimerTask {
    final CountDownTimerView view;

    CountDownTask(CountDownTimerView countDownTimerView) {
        this.view = countDownTimerView;
    }

    public void run() {
        this.view.handler.sendEmptyMessage(0);
    }
}
