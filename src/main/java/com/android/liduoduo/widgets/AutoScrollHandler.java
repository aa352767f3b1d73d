/*
 * Each message scrolls the flow to the next screen, wrapping to 0 after the last (screen 2 of 3
 * goes to 0). It then re-posts itself after autoScrollDelay, so one message keeps the loop
 * running.
 */
package com.android.liduoduo.widgets;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final ViewFlow flow;

    AutoScrollHandler(ViewFlow flow) {
        this.flow = flow;
    }

    public void handleMessage(Message msg) {
        flow.scrollToScreen((flow.currentScreen + 1) % flow.getChildCount());
        sendMessageDelayed(flow.autoScrollHandler.obtainMessage(0), flow.autoScrollDelay);
    }
}
