/*
 * Acts on the reply from the registration check that PhoneCheckClickListener starts. A registered
 * number (status 1 and data 1) goes to LddLoginAndRegistActivity. Any other parseable reply goes
 * to RegisterTwoCheckCodeActivity with type_key 1041. In both cases the tender model is forwarded
 * when the phone screen was opened with tend_check; otherwise a START_TYPE is passed. Network
 * failures and unparseable replies show the same connection-failure toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class RegisterCheckHandler extends LoadingResponseHandler {
    /**
     * The phone activity is reached through the listener's activity field.
     */
    final PhoneCheckClickListener parent;

    RegisterCheckHandler(PhoneCheckClickListener parent,
            Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("dev.log",
                "main to is register..failure...:" + content);
        Toast.makeText(
                parent.activity.getContext(), "网络连接失败，请检查网络",
                Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Logger.debug("dev.log",
                "main to is register.....:" + content);
        hideLoading();
        try {
            JSONObject json = new JSONObject(content);
            // Both fields must be JSON integers equal to 1. For example, {"status":1,"data":0}
            // takes the check-code branch, while a string such as "1" fails the Integer cast and
            // ends in the catch.
            if (json.has("status")
                    && (Integer) json.get("status") == 1
                    && json.has("data")
                    && (Integer) json.get("data") == 1) {
                hideLoading();

                Intent intent = new Intent(
                        parent.activity,
                        LddLoginAndRegistActivity.class);

                if (parent.activity.getIntent()
                        .getBooleanExtra("tend_check",
                                false)) {
                    intent.putExtra("tend_check", true);
                    intent.putExtra("tenderModel",
                            (Parcelable) parent.activity
                                    .getIntent()
                                    .getParcelableExtra(
                                            "tenderModel"));
                } else {
                    // START_TYPE is passed through here with default 0, while the check-code
                    // branch below always sends 0.
                    intent.putExtra("START_TYPE",
                            parent.activity
                                    .getIntent()
                                    .getIntExtra(
                                            "START_TYPE",
                                            0));
                }
                parent.activity
                        .startActivity(intent);
            } else {
                Intent intent = new Intent(
                        parent.activity,
                        RegisterTwoCheckCodeActivity.class);
                // CheckCodeClickListener later copies type_key forward, so 1041 reaches the
                // login-password screen.
                intent.putExtra("type_key",
                        1041);

                if (parent.activity.getIntent()
                        .getBooleanExtra("tend_check",
                                false)) {
                    intent.putExtra("tend_check", true);
                    intent.putExtra("tenderModel",
                            (Parcelable) parent.activity
                                    .getIntent()
                                    .getParcelableExtra(
                                            "tenderModel"));
                } else {
                    intent.putExtra("START_TYPE", 0);
                }
                parent.activity
                        .startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, such as a missing key, a wrong value type or an intent error, shows
            // the same connection-failure toast as onFailure.
            Toast.makeText(
                    parent.activity.getContext(), "网络连接失败，请检查网络",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
