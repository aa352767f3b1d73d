/*
 * Handles the registration request for Register_new_Activity_second. On success it logs the raw
 * reply and toasts the server's "msg" text, whatever the status. Failures only go to the base
 * handler.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;

class RegisterResponseHandler extends LoadingResponseHandler {
    final Register_new_Activity_second activity;

    RegisterResponseHandler(Register_new_Activity_second register_new_Activity_second, Context context) {
        super(context);
        activity = register_new_Activity_second;
    }

    public void onFailure(Throwable throwable, String s)
    {
        super.onFailure(throwable, s);
    }

    public void onSuccess(String s)
    {
        super.onSuccess(s);
        // The full reply body goes to the verbose log under tag "1234".
        Log.v("1234", (new StringBuilder("注册返回数据：")).append(s).toString());
        try
        {
            // Invalid JSON or a missing "msg" field is swallowed by the empty catch, so no toast
            // appears.
            JSONObject json= new JSONObject(s);
            String msg = json.getString("msg");
            Toast.makeText(activity.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) { }
    }
}
