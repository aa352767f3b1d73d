/*
 * Handles the logout request sent after a third wrong gesture, turning the reply into
 * LockActivity.logoutResult and passing it to onLogoutResult; every path ends with that call.
 */
package com.android.liduoduo.gusturelock;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class LogoutResponseHandler extends LoadingResponseHandler {
    final LockActivity lockActivity;

    LogoutResponseHandler(LockActivity activity, Context context) {
        super(context);
        lockActivity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("dev.log", "logout..error....");
        // A failed request counts as 0, so the lock screen stays open.
        lockActivity.logoutResult = 0;
        lockActivity.onLogoutResult(lockActivity.logoutResult);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject logoutJson = new JSONObject(content);
            // get throws when status is missing, so such a reply ends in the catch with result 0.
            Logger.debug("dev.log", "logout..content:" + content + "..." + logoutJson.has("status") + "..." + logoutJson.get("status"));
            // The Integer cast needs a JSON integer: {"status":1} gives 1, while {"status":"1"}
            // throws ClassCastException and yields 0.
            if (logoutJson.has("status") && (Integer)logoutJson.get("status") == 1) {
                Logger.debug("dev.log", "logout..1");
                UserPrefs.getInstance(lockActivity.getContext()).clearAll();
                lockActivity.logoutResult = 1;
            } else {
                Logger.debug("dev.log", "logout..2");
                lockActivity.logoutResult = 0;
            }
        } catch (Exception e) {
            lockActivity.logoutResult = 0;
        }
        lockActivity.onLogoutResult(lockActivity.logoutResult);
    }
}
