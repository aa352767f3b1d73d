package com.android.liduoduo.widgets;

/**
 * Told by HomeAdBanner which banner page is now shown.
 */
public interface BannerListener {
    /**
     * page is the pager position just selected, counted from zero.
     */
    void onBannerChanged(int page);
}
