/*
 * Handles the account-status reply for the product detail screen. On a non-empty body it reads the
 * "data" object and copies its "is_new" and "flag_register_ebpay" strings onto the activity's
 * newFlag and shimingState fields, which the activity reads later.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONException;
import org.json.JSONObject;

class AccountStatusHandler extends LoadingResponseHandler {
    final ProductDetailActivity activity;

    AccountStatusHandler(ProductDetailActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // A null or empty body leaves both activity fields as they were.
        if (!TextUtils.isEmpty(content)) {
            DebugToast.logVerbose(
                    "detail_myaccount", content);
            try {
                JSONObject json = new JSONObject(content);
                // "data" is read as a string and parsed again, so it can arrive either as a nested
                // object or as a JSON-encoded string.
                JSONObject data = new JSONObject(json.getString("data"));
                String flag = data.getString("flag_register_ebpay");
                // newFlag is assigned before shimingState. If "is_new" is missing, the exception
                // also skips the shimingState write, even though the flag was already read.
                activity.newFlag = data.getString("is_new");
                activity.shimingState = flag;
                Log.v("1234", "IFSHIMING:"+activity.shimingState);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
