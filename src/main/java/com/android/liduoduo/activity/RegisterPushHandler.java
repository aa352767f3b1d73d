/*
 * Receives the reply to the push-channel registration sent after a normal sign-up. It logs the
 * body and reads its "state" field. RegisterSuccessHandler opens the next screen without waiting
 * for this reply, and a body that is not JSON is only printed.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterPushHandler extends LoadingResponseHandler {
    final RegisterSuccessHandler parent;

    RegisterPushHandler(RegisterSuccessHandler parent,
            Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        DebugToast.logVerbose("registbaidupush", content);
        JSONObject json;
        try {
            json = new JSONObject(content);
            if (json.has("state")) {
                Integer state = json.getInt("state");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
