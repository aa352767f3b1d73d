/*
 * Handles the real-name verification reply, which succeeds only with status 1 both at the top
 * level and inside "data". On success the result is set to RESULT_OK, the name and ID number are
 * saved in UserPrefs, and then, depending on registType, the user either goes to LddMainActivity
 * or the activity finishes. Any parse error or missing field is swallowed.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class RealNameVerifyHandler extends LoadingResponseHandler {
    final LddShimingrenzhengActivity activity;

    RealNameVerifyHandler(LddShimingrenzhengActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Logger.error("dev.log", "tender..result.. content is:" + content);
        try {
            JSONObject result = new JSONObject(content);
            // getInt also accepts a numeric string such as "1". A missing key or any other value
            // returns without changing anything.
            if (!result.has("status") || result.getInt("status") != 1) {
                return;
            }

            JSONObject data = result.getJSONObject("data");
            if (!data.has("status") || data.getInt("status") != 1) {
                return;
            }

            // The caller learns that verification passed.
            activity.setResult(Activity.RESULT_OK);
            // Saved as one string joined by "@": for example, the name "A" and the number "123"
            // give "A@123".
            UserPrefs.getInstance(activity.getContext()).setIdCardInfo(activity.realName + "@" + activity.idCardNumber);
            // Only registType 1 goes on to the main screen, and this activity is not finished on
            // that path.
            if (activity.registType == 1) {
                Intent intent = new Intent(activity, LddMainActivity.class);
                activity.startActivity(intent);
            } else {
                activity.finish();
            }
        } catch (Exception ignored) {
        }
    }
}
