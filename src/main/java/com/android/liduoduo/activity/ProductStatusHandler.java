/*
 * Picks the next step from a status reply on the product detail screen. Status 0 leads to
 * startLoginForTender. Anything else, including a missing status, an unparseable body or a network
 * failure, falls back to startFirstLogin.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;

class ProductStatusHandler extends LoadingResponseHandler {
    final ProductDetailActivity activity;

    ProductStatusHandler(ProductDetailActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.startFirstLogin();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);

        try {
            JSONObject object = new JSONObject(content);
            // Checking has() first sends a reply like {} down the first-login path without relying
            // on the exception.
            if (object.has("status")
                    && object.getInt("status") == 0) {
                activity.startLoginForTender();
            } else {
                activity.startFirstLogin();
            }
        } catch (Exception e) {
            activity.startFirstLogin();
        }
    }

}
