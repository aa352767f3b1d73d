/*
 * Timer task whose run only posts message 111 to the banner's handler, moving page changes off the
 * timer thread.
 */
package com.android.liduoduo.widgets;

import java.util.TimerTask;

class IndicatorRotateTask extends TimerTask {
    final HomeAdBanner banner;

    IndicatorRotateTask(HomeAdBanner homeAdBanner) {
        this.banner = homeAdBanner;
    }

    public void run() {
        this.banner.rotateHandler.sendEmptyMessage(111);
    }
}
