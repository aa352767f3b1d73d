package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

/**
 * Reply of the home product request: caches it as the home data and shows the product. Only a
 * pull (forceRefresh) shows the loading dialog and is ended here; the first load shows the cached
 * product meanwhile.
 */
class HomeDataCallback extends LoadingResponseHandler {
    final HomeFragment fragment;
    private final boolean forceRefresh;

    HomeDataCallback(HomeFragment fragment, Context context, boolean forceRefresh) {
        super(context);
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onStart() {
        if (forceRefresh) {
            // Only a pull shows the loading dialog; the first load stays quiet.
            super.onStart();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.error(fragment.logTag, "home data onFailure");
        if (forceRefresh) {
            // 1 ends the pull as failed; a first load has no pull to end.
            fragment.refreshLayout.refreshFinish(1);
        }
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // Cached before parsing, so a later first load shows this reply even if parseProduct
        // throws.
        UserPrefs.getInstance(fragment.getActivity()).setHomeData(content);
        fragment.parseProduct(content);
        if (forceRefresh) {
            // Reached only when parseProduct returns normally.
            fragment.refreshLayout.refreshFinish(0);
        }
    }
}
