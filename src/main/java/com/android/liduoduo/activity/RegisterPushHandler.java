package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the push registration response; "state" is read but not acted on.
 */
class RegisterPushHandler extends LoadingResponseHandler {
    final RegisterSuccessHandler parent;

    RegisterPushHandler(RegisterSuccessHandler parent,
            Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccess(String arg0) {
        super.onSuccess(arg0);
        DebugToast.logVerbose("registbaidupush", arg0);
        JSONObject obj;
        try {
            obj = new JSONObject(arg0);
            if (obj.has("state")) {
                Integer state = obj.getInt("state");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
