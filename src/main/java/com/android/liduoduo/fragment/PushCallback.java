/*
 * Logs the push registration reply: the whole content is always logged verbosely, and the msg
 * field is logged as well when the state field equals 1.
 */
package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the push registration reply of the account tab; it only logs the message.
 */
class PushCallback extends LoadingResponseHandler {
    final MyFragment fragment;

    PushCallback(MyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        DebugToast.logVerbose("pushcontent", content);
        try {
            JSONObject object = new JSONObject(content);
            // has is checked first, so a reply without state is skipped instead of throwing; a
            // non-numeric state still throws into the catch.
            if (object.has("state") && object.getInt("state") == 1) {
                DebugToast.logVerbose("baidupush", object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
