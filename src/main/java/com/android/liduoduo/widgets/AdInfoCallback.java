/*
 * Handles the ad list reply by parsing its "data" string into the banner's adInfos; only a
 * non-empty list leads on to fillPages and then buildIndicators.
 */
package com.android.liduoduo.widgets;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;

import org.json.JSONObject;

/**
 * Reply of the ad request "12": keeps the ads and builds the banner pages and dots when there are
 * any.
 */
class AdInfoCallback extends LoadingResponseHandler {
    final HomeAdBanner banner;

    AdInfoCallback(HomeAdBanner homeAdBanner, Context context) {
        super(context);
        this.banner = homeAdBanner;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            // adInfos is replaced even when the parse yields null or an empty list; bad JSON or a
            // missing "data" key throws before the assignment, is only logged, and leaves the old
            // list in place.
            this.banner.adInfos = ModelParser.getInstance().parseAdList(json.getString("data"));
            if (this.banner.adInfos != null && this.banner.adInfos.size() > 0) {
                this.banner.fillPages();
                this.banner.buildIndicators();
            }
        } catch (Exception e) {
            Logger.debug("app.log", "home ad...parse error");
        }
    }
}
