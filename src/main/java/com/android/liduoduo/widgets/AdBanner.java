/*
 * Shows a list of DetailAdModel ads as pages of a ViewPager and advances them on a timer. The
 * constructor wires the page listener, builds one inflated view per ad (an ad whose image load
 * throws gets no page), installs a fresh adapter, and starts a Timer only when there is at least
 * one ad. On each tick the Timer thread runs AdRotateTask, which posts message 111 to
 * rotateHandler; that handler steps currentIndex and moves the pager. AdPageChangeListener writes
 * swipes back into currentIndex, so the handler and the listener share that field.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.DetailAdModel;
import com.android.liduoduo.pager.ViewPagerAdapter;
import com.android.liduoduo.util.HomeBannerSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AdBanner {
    List ads;
    ViewPager pager;
    Context context;
    int currentIndex = 0;
    private ViewPagerAdapter pagerAdapter;
    private List adViews;
    private List pageList;
    HomeBannerSetup imageLoader;
    private Timer timer;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the banner, and the page changes run there rather than on the Timer thread.
     */
    Handler rotateHandler = new AdBannerHandler(this);

    public AdBanner(ViewPager viewPager, List adInfos, Context context) {
        this.pager = viewPager;
        this.context = context;
        this.ads = adInfos;
        this.pager.setOnPageChangeListener(new AdPageChangeListener(this));
        this.imageLoader = new HomeBannerSetup(this.context);
        init();
    }

    private void init() {
        loadAds();
    }

    private void loadAds() {
        this.adViews = new ArrayList();
        this.pageList = new ArrayList();
        if (this.ads != null && this.ads.size() > 0) {
            fillPages();
            startAutoRotate();
        }
    }

    private void fillPages() {
        if (this.adViews.size() > 0) {
            this.adViews.clear();
        }
        for (DetailAdModel detailAd : (List<DetailAdModel>) this.ads) {
            View adItem = View.inflate(this.context, R.layout.home_ad_item, null);
            ImageView adPicture = (ImageView) adItem.findViewById(R.id.home_ad_pic);
            adItem.setTag(detailAd);
            adPicture.setBackgroundResource(this.context.getResources().getColor(R.color.transparent));
            try {
                this.imageLoader.displayImage("http://pictures.example/" + detailAd.pic_path, adPicture);
                this.adViews.add(adItem);
            } catch (Exception e) {
            }
        }
        this.pagerAdapter = new ViewPagerAdapter(this.adViews, this.context);
        this.pager.setAdapter(this.pagerAdapter);
        this.currentIndex = 0;
        this.pager.setCurrentItem(this.currentIndex);
    }

    private void startAutoRotate() {
        timer = new Timer();
        // The first advance comes 3 s after start, then one every 5 s, until stop cancels the
        // timer.
        timer.schedule(new AdRotateTask(this), 3000, 5000);
    }

    /** Ends the rotation and its thread; the screen calls it when the banner is replaced or destroyed. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
