/*
 * Each instance is bound to the single AdInfo it was built with and, on click, starts
 * LunboActivity from the banner's context with that ad's site under the extra key "url".
 */
package com.android.liduoduo.widgets;

import android.content.Intent;
import android.view.View;

import com.android.liduoduo.activity.LunboActivity;
import com.android.liduoduo.model.AdInfo;

/**
 * Opens the ad's site in the carousel web screen.
 */
class AdClickListener implements View.OnClickListener {
    final HomeAdBanner banner;
    final AdInfo adInfo;

    AdClickListener(HomeAdBanner homeAdBanner, AdInfo adInfo) {
        this.banner = homeAdBanner;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.banner.context, LunboActivity.class);
        intent.putExtra("url", this.adInfo.getSite());
        this.banner.context.startActivity(intent);
    }
}
