/*
 * Handles a withdrawal reply for LddTixianActivity. On status 1 it returns RESULT_OK to the caller
 * and finishes the activity; any other status, a parse error or a network failure leaves the
 * screen as it is.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class WithdrawResponseHandler extends LoadingResponseHandler {
    final LddTixianActivity activity;

    WithdrawResponseHandler(LddTixianActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Logger.error("dev.log", "tender..result.. content is:" + content);
        try {
            JSONObject result = new JSONObject(content);
            // getInt accepts 1 or "1". A missing status key returns early.
            if (!result.has("status") || result.getInt("status") != 1) {
                return;
            }

            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } catch (Exception ignored) {
        }
    }
}
