/*
 * Handles the tender request reply for LddTenderActivity_new. On status 1 it sets needRefresh,
 * keeps data's "requst_no" in tenderParam and opens CommonH5Activity titled 投标 at data's "info"
 * URL. On any other status it toasts the server's "msg", and a network failure toasts 投标失败.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONObject;

class TenderNewResultHandler extends LoadingResponseHandler {
    final LddTenderActivity_new activity;

    TenderNewResultHandler(LddTenderActivity_new activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        DebugToast.showToast(activity.context, "投标失败");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        try {
            JSONObject result = new JSONObject(content);
            if (result.has("status") && result.getInt("status") == 1) {
                this.activity.needRefresh = true;
                // On Android's org.json, getString returns an object value as its JSON text, which
                // is then parsed again. So data may arrive either as an object or as a JSON
                // string. The key "requst_no" must match the reply exactly.
                JSONObject data = new JSONObject(result.getString("data"));
                this.activity.tenderParam = data.getString("requst_no");
                Intent intent = new Intent(this.activity.getContext(),
                        CommonH5Activity.class);
                intent.putExtra("title", "投标");
                intent.putExtra("url", data.getString("info"));
                this.activity.startActivity(intent);
            } else {
                DebugToast
                        .showToast(activity.context, result.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
