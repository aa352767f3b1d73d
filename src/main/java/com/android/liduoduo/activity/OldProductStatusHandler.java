/*
 * Decides where the older detail screen sends the user after a status request. A JSON reply whose
 * "status" is exactly 0 leads to login; any other status, a missing status, or a network failure
 * leads to registration.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;

class OldProductStatusHandler extends LoadingResponseHandler {
    final ProductDetailOldActivity activity;

    OldProductStatusHandler(ProductDetailOldActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.goToRegister();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        try {
            JSONObject object = new JSONObject(content);
            // A reply that is not JSON goes to register, as a failure does.
            if (object.has("status")
                    && object.getInt("status") == 0) {
                // Only an integer 0 reaches login. For example, {"status":1} and {} both go to
                // register.
                activity.goToLogin();
            } else {
                activity.goToRegister();
            }
        } catch (Exception e) {
            activity.goToRegister();
        }
    }
}
