/*
 * Home-screen ad carousel with a row of indicator buttons. The constructor wires the page listener
 * and image loader, creates empty lists and asks LiduoduoApi for ad info, passing an
 * AdInfoCallback that holds this banner. fillPages reads adInfos, which the constructor never
 * sets, so the list must be assigned before that call; it builds one page per entry.
 * buildIndicators then makes one button per page and schedules IndicatorRotateTask on a Timer, so
 * it must follow fillPages.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.AdInfo;
import com.android.liduoduo.pager.ViewPagerAdapter;
import com.android.liduoduo.util.HomeBannerSetup;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HomeAdBanner {
    List adInfos;
    ViewPager pager;
    Context context;

    List indicatorButtons;
    int currentIndex = 0;
    private ViewPagerAdapter pagerAdapter;
    private List adViews;
    private List pageViews;
    private LinearLayout indicatorLayout;
    BannerListener listener;
    HomeBannerSetup imageLoader;
    private Timer timer;


    /**
     * Built with the no-argument Handler constructor, so it belongs to the looper of the thread
     * that constructs the banner.
     */
    Handler rotateHandler = new HomeAdHandler(this);

    public HomeAdBanner(ViewPager viewPager, LinearLayout indicatorLayout, Context context) {
        this.pager = viewPager;
        this.context = context;
        this.indicatorLayout = indicatorLayout;
        this.pager.setOnPageChangeListener(new HomePageChangeListener(this));
        this.imageLoader = new HomeBannerSetup(this.context);
        init();
    }

    private void init() {
        resetLists();
    }

    private void resetLists() {
        this.adViews = new ArrayList();
        this.pageViews = new ArrayList();
        this.indicatorButtons = new ArrayList();
        requestAds();
    }

    private void requestAds() {
        LiduoduoApi.getInstance(this.context).getAdInfo("12", new AdInfoCallback(this, this.context));
    }

    final void fillPages() {
        // Clearing first lets fillPages run again with new data without doubling the pages.
        if (this.adViews.size() > 0) {
            this.adViews.clear();
        }
        for (AdInfo adInfo : (List<AdInfo>) adInfos) {
            View adItem = View.inflate(this.context, R.layout.home_ad_item, null);
            ImageView adPicture = (ImageView) adItem.findViewById(R.id.home_ad_pic);
            adItem.setTag(adInfo);
            // Every entry gets a page, even a null one or one without a photo URL, so page
            // positions match list positions. Only pages with a URL get a click listener.
            if (adInfo != null) {
                try {
                    if (!(adInfo.getPhotourl() == null || TextUtils.isEmpty(adInfo.getPhotourl()))) {
                        Logger.debug("app.log", "home ad...:" + adInfo.getPhotourl());
                        imageLoader.displayImage(adInfo.getPhotourl(), adPicture);
                        adItem.setOnClickListener(new AdClickListener(this, adInfo));
                    }
                } catch (Exception e) {
                    // If loading throws, the page keeps its place and shows a bundled drawable
                    // instead.
                    Logger.debug("app.log", "home ad...error");
                    adPicture.setBackground(this.context.getResources().getDrawable(R.drawable.home_index_cycle_one_one));
                }
            }
            this.adViews.add(adItem);
        }
        this.pagerAdapter = new ViewPagerAdapter(this.adViews, this.context);
        this.pager.setAdapter(this.pagerAdapter);
        // Each refill restarts the carousel at the first page.
        this.currentIndex = 0;
        this.pager.setCurrentItem(this.currentIndex);
    }

    final void buildIndicators() {
        // The checked icon is decoded only for its size: every button, checked or not, uses its
        // width and height, plus a 10 px left margin.
        Bitmap bp = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.lock_icon_check);
        this.indicatorLayout.removeAllViews();
        this.indicatorButtons.clear();
        int i = 0;
        while (i < this.adViews.size()) {
            Button button = new Button(this.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bp.getWidth(), bp.getHeight());
            layoutParams.leftMargin = 10;
            button.setLayoutParams(layoutParams);
            // Only the first button starts checked, matching the pager's reset to page 0 in
            // fillPages.
            if (i == 0) {
                button.setBackgroundResource(R.drawable.lock_icon_check);
            } else {
                button.setBackgroundResource(R.drawable.lock_icon_normal);
            }
            this.indicatorButtons.add(button);
            this.indicatorLayout.addView(button);
            i++;
        }
        // A new build replaces the rotation of the one before.
        stop();
        timer = new Timer();
        // The first run comes after 3 s, then one every 5 s, until stop cancels the timer.
        timer.schedule(new IndicatorRotateTask(this), 3000, 5000);
    }

    /** Ends the rotation and its thread; the list calls it when its view is destroyed. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setListener(BannerListener homeAdListener) {
        this.listener = homeAdListener;
    }
}
