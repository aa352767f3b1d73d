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
    /**
     * Same as ToastResponseHandler, except that failures are ignored and not logged.
     */
    final RegisterTwoCheckCodeActivity activity;

    SilentToastResponseHandler(
            RegisterTwoCheckCodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable arg0, String arg1) {
        super.onFailure(arg0, arg1);
        Log.v("1234", "content:" + arg1);
    }

    @Override
    public void onSuccess(String arg0) {
        super.onSuccess(arg0);
        // 解析json
        try {
            // Invalid JSON or a missing "msg" shows nothing.
            JSONObject obj = new JSONObject(arg0);
            Toast.makeText(
                    activity.getContext(),
                    obj.getString("msg"),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }

}
