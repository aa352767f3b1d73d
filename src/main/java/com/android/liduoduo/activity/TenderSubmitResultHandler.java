/*
 * Handles the tender request reply for LddTenderActivity. On status 1 it sets needQuery, keeps
 * data's "requst_no" in tenderNo and opens CommonH5Activity titled 投标 at data's "info" URL. On any
 * other status it toasts the server's "msg", and a network failure shows a long 投标失败 Toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;

class TenderSubmitResultHandler extends LoadingResponseHandler {
    final LddTenderActivity activity;

    TenderSubmitResultHandler(LddTenderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        Toast.makeText(this.activity.context, "投标失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        try {
            JSONObject result = new JSONObject(content);
            if (result.has("status") && result.getInt("status") == 1) {
                this.activity.needQuery = true;
                // data is fetched with getString and parsed again. On Android's org.json this
                // works whether the server sends an object or a JSON string. If "requst_no" or
                // "info" is missing, the exception is printed and no page opens.
                JSONObject data = new JSONObject(result.getString("data"));
                this.activity.tenderNo = data.getString("requst_no");
                Intent intent = new Intent(this.activity.getContext(),
                        CommonH5Activity.class);
                intent.putExtra("title", "投标");
                intent.putExtra("url", data.getString("info"));
                this.activity.startActivity(intent);
            } else {
                Toast.makeText(this.activity.getContext(),
                        result.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
