/*
 * Advances the banner one page per message 111 and ignores every other code. After the last ad it
 * wraps to the first: with three ads, index 2 becomes 3, is reset to 0, and the pager animates
 * back to page 0.
 */
package com.android.liduoduo.widgets;

import android.os.Handler;
import android.os.Message;

class AdBannerHandler extends Handler {
    final AdBanner banner;

    AdBannerHandler(AdBanner adBanner) {
        this.banner = adBanner;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:
                this.banner.currentIndex++;
                if (this.banner.currentIndex >= this.banner.ads.size()) {
                    this.banner.currentIndex = 0;
                }
                this.banner.pager.setCurrentItem(this.banner.currentIndex, true);
                return;
            default:
                return;
        }
    }
}
