/*
 * Follows the pager's page selections, from a swipe or from HomeAdHandler's timed advance alike,
 * and mirrors each one onto the banner's index, its dot buttons and its listener.
 */
package com.android.liduoduo.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.liduoduo.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeAdBanner banner;

    HomePageChangeListener(HomeAdBanner homeAdBanner) {
        this.banner = homeAdBanner;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps currentIndex in step with the visible page, checks its dot and tells the listener.
     */
    public void onPageSelected(int position) {
        // Writing currentIndex here makes the next timed advance continue from a page the user
        // swiped to.
        this.banner.currentIndex = position;
        for (int i = 0; i < this.banner.indicatorButtons.size(); i++) {
            View button = (View) this.banner.indicatorButtons.get(i);
            // Every button is reset on each selection, so while position is within range only one
            // dot shows the checked drawable.
            button.setBackgroundResource(i == position ? R.drawable.lock_icon_check : R.drawable.lock_icon_normal);
        }
        if (this.banner.listener != null) {
            this.banner.listener.onBannerChanged(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
