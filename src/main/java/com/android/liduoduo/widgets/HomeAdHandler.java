/*
 * Runs on the thread whose looper it was created with; IndicatorRotateTask sends it message 111
 * from its timer thread, so the page change itself happens here.
 */
package com.android.liduoduo.widgets;

import android.os.Handler;
import android.os.Message;

class HomeAdHandler extends Handler {
    final HomeAdBanner banner;

    HomeAdHandler(HomeAdBanner homeAdBanner) {
        this.banner = homeAdBanner;
    }

    /**
     * Message 111 moves to the next page and wraps at adInfos.size().
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:
                this.banner.currentIndex++;
                // Example: with 3 ads, index 2 becomes 3, which resets to 0, so the pager scrolls
                // back to the first page.
                if (this.banner.currentIndex >= this.banner.adInfos.size()) {
                    this.banner.currentIndex = 0;
                }
                this.banner.pager.setCurrentItem(this.banner.currentIndex, true);
                return;
            default:
                return;
        }
    }
}
