/*
 * Checks a status returned for LddMainActivity. Any reply whose status is missing or is not 0
 * calls activity.gotoLogin, while status 0 does nothing. Failures get only the base class
 * handling.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class RegisterCheckCallback extends LoadingResponseHandler {
    final LddMainActivity activity;

    RegisterCheckCallback(LddMainActivity activity, Context context)  {
        super(context);
        this.activity = activity;
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
    }

    public void onSuccess(int i, String s) {
        super.onSuccess(i, s);
        Logger.debug("jack.log", (new StringBuilder("main to is register.....:")).append(s).toString());
        try {
            JSONObject json = new JSONObject(s);
            // A status that is not a JSON integer fails the cast and is swallowed by the empty
            // catch, so gotoLogin is not called in that case.
            if (!json.has("status") || ((Integer)json.get("status")).intValue() != 0)
                activity.gotoLogin();
        } catch (Exception exception) {
        }
    }
}
