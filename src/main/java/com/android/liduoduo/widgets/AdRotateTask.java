/*
 * Timer task that never touches views itself; it only posts message 111 to the banner's handler.
 */
package com.android.liduoduo.widgets;

import java.util.TimerTask;

class AdRotateTask extends TimerTask {
    final AdBanner banner;

    AdRotateTask(AdBanner adBanner) {
        this.banner = adBanner;
    }

    public void run() {
        this.banner.rotateHandler.sendEmptyMessage(111);
    }
}
