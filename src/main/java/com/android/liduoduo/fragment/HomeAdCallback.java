package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;

import org.json.JSONObject;

import java.util.List;

/**
 * Reply of the ad request "12": hands the ads to the carousel and starts it. It loads without the
 * loading dialog.
 */
class HomeAdCallback extends LoadingResponseHandler {
    final HomeFragment fragment;

    HomeAdCallback(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject json = new JSONObject(content);
            // data is read as a string and parsed again, so it must hold the list as JSON text.
            List ads = ModelParser.getInstance().parseAdList(json.getString("data"));
            // The carousel is only started with ads; with none it stays empty.
            if (ads != null && ads.size() > 0) {
                fragment.adList = ads;
                fragment.flowAdapter.setAds(ads);
                fragment.viewFlow.setAdapter(fragment.flowAdapter);
                fragment.configureViewFlow();
            }
        } catch (Exception e) {
            // Errors are only logged; the carousel keeps what it showed before.
            Logger.error(fragment.logTag, "home ad error:" + e.toString());
        }
    }
}
