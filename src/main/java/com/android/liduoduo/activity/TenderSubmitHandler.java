/*
 * Handles the tender submit reply for LddTenderActivity. On status 1 it shows the server's "msg"
 * in a short Toast, returns RESULT_OK to the caller and finishes the activity. Other statuses and
 * parse errors leave the screen unchanged, and a network failure is only logged.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class TenderSubmitHandler extends LoadingResponseHandler {
    final LddTenderActivity activity;

    TenderSubmitHandler(LddTenderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        Logger.error(this.activity.tag, "enter initMoneyData onFailure");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Logger.error("dev.log", "tender..result.. content is:" + content);
        try {
            JSONObject result = new JSONObject(content);
            // getInt accepts 1 or "1". A missing status key, or any other value, returns before
            // anything is shown.
            if (!result.has("status") || result.getInt("status") != 1) {
                return;
            }

            Toast.makeText(this.activity.getContext(), result.getString("msg"),
                    Toast.LENGTH_SHORT).show();
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } catch (Exception ignored) {
        }
    }
}
