package com.android.liduoduo.widgets;

import android.support.v4.view.bm;

class AdPageChangeListener implements bm {
    final AdBanner banner;

    AdPageChangeListener(AdBanner adBanner) {
        this.banner = adBanner;
    }

    public void a(int i, float f, int i2) {
    }

    /**
     * Keeps currentIndex in step with manual swipes so auto-rotation continues from the visible
     * page.
     */
    public void a(int position) {
        this.banner.currentIndex = position;
    }

    public void b(int i) {
    }
}
