/*
 * Handles the submit reply for LddTenderActivity_new. On status 1 it toasts the server's "msg",
 * returns RESULT_OK to the caller and finishes the activity. Any other status or unparsable JSON
 * leaves the screen open with no message, and a network failure is only logged.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class TenderNewSubmitHandler extends LoadingResponseHandler {
    final LddTenderActivity_new activity;

    TenderNewSubmitHandler(LddTenderActivity_new activity, Context context) {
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
            if (!result.has("status") || result.getInt("status") != 1) {
                return;
            }

            // "msg" is read before setResult. A success reply without "msg" therefore throws, the
            // exception is swallowed, and the activity stays open.
            DebugToast.showToast(activity.context, result.getString("msg"));
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } catch (Exception ignored) {
        }
    }
}
