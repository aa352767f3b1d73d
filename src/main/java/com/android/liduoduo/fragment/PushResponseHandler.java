/*
 * Handles the response to a push-related request: it parses the JSON and, only when "state" is 1,
 * logs the "msg" value for debugging.
 */
package com.android.liduoduo.fragment;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;

import org.json.JSONException;
import org.json.JSONObject;

class PushResponseHandler extends LoadingResponseHandler {

    final ProductLddListFragment fragment;

    PushResponseHandler(ProductLddListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);

        DebugToast.logVerbose("pushcontent", content);
        try {
            JSONObject object = new JSONObject(content);

            if (object.has("state")) {

                // The cast expects "state" to be a JSON number that fits an Integer. A malformed
                // body throws JSONException, which the catch below logs.
                int state = ((Integer) object.get("state")).intValue();

                if (state == 1) {
                    String value = object.getString("msg");
                    DebugToast.logVerbose("baidupush", value);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
