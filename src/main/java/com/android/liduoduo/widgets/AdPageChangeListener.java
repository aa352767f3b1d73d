/*
 * Keeps the banner's currentIndex equal to the page on screen, so after a swipe the next timed
 * advance continues from the page the user picked.
 */
package com.android.liduoduo.widgets;

import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    final AdBanner banner;

    AdPageChangeListener(AdBanner adBanner) {
        this.banner = adBanner;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.banner.currentIndex = position;
    }

    public void onPageScrollStateChanged(int state) {
    }
}
