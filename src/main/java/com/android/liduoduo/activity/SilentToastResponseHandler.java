/*
 * Shows the "msg" field of a successful reply as a short toast on the check-code screen, and
 * writes a failed reply's content to the verbose log under tag "1234".
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;

/**
 * 功能:显示响应信息的handler
 * 
 */
class SilentToastResponseHandler extends LoadingResponseHandler {
    final RegisterTwoCheckCodeActivity activity;

    SilentToastResponseHandler(
            RegisterTwoCheckCodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.v("1234", "content:" + content);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // 解析json
        try {
            JSONObject json = new JSONObject(content);
            // A body that is not JSON, or has no "msg", throws before the toast and is dropped
            // with no log entry.
            Toast.makeText(
                    activity.getContext(),
                    json.getString("msg"),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }

}
