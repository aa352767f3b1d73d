package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;

/**
 * Sends the user to tender login when status is 0 and to first login otherwise.
 */
class ProductStatusHandler extends LoadingResponseHandler {
    final ProductDetailActivity activity;

    ProductStatusHandler(ProductDetailActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable arg0, String arg1) {
        super.onFailure(arg0, arg1);
        activity.startFirstLogin();
    }

    @Override
    public void onSuccess(int arg0, String arg1) {
        super.onSuccess(arg0, arg1);

        try {
            JSONObject object = new JSONObject(arg1);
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
