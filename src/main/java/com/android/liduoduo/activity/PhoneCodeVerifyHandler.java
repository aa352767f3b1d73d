/*
 * Handles the reply to a verification-code check started by ForgetPassSubmitClickListener. A
 * "status" of 1 opens the reset-password screen with the phone number, the typed code and the
 * caller's flow extras. Any other status shows the server's "msg" in a centred toast. The
 * activity's single toast is reused, so repeat replies replace its text instead of stacking
 * toasts.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码校验
 * 
 */
class PhoneCodeVerifyHandler extends LoadingResponseHandler {
    final ForgetPassSubmitClickListener parent;

    PhoneCodeVerifyHandler(ForgetPassSubmitClickListener parent,
            Context context) {
        super(context);
        this.parent = parent;
    }

    /**
     * A failed request opens no screen and shows no message.
     */
    @Override
    public void onFailure(Throwable error, String content) {

    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject object = new JSONObject(content);

            // The text check does not prove the key exists. If a body mentions "status" only
            // inside another value, getInt still throws, and the exception is printed in the
            // catch.
            if (content.contains("status") && object.getInt("status") == 1) {
                // 到达重置密码页
                Intent intent = new Intent(parent.activity,
                        LddSetPwd_new_Activity.class);
                // Spaces are stripped from the phone, so "123 4567" is sent as "1234567".
                intent.putExtra("phone_number",
                        parent.activity.phoneInput.getText().toString()
                                .replace(" ", ""));
                intent.putExtra("yanzm",
                        parent.activity.codeInput.getText().toString());
                // START_TYPE and type_key default to -1 when the caller did not set them.
                intent.putExtra("START_TYPE", parent.activity.getIntent()
                        .getIntExtra("START_TYPE", -1));
                intent.putExtra("type_key", parent.activity.getIntent()
                        .getIntExtra("type_key", -1));
                intent.putExtra("check_code",
                        parent.activity.phoneInput.getText().toString()
                                .trim());
                if (parent.activity.getIntent().getBooleanExtra(
                                "tend_check", false)) {

                    // 来自产品详情页
                    intent.putExtra("tend_check", true);
                    intent.putExtra("tenderModel", (Parcelable) parent.activity.getIntent()
                            .getParcelableExtra("tenderModel"));
                }
                parent.activity.startActivity(intent);
            } else {
                // 发送失败

                if (parent.activity.toast == null) {
                    // If "msg" is missing, get throws, so no toast is shown and the exception is
                    // only printed.
                    parent.activity.toast = Toast.makeText(parent.activity,
                            object.get("msg").toString(), Toast.LENGTH_SHORT);
                } else {
                    parent.activity.toast.setText(object.get("msg")
                            .toString());
                    parent.activity.toast.setDuration(Toast.LENGTH_SHORT);
                }
                parent.activity.toast.setGravity(Gravity.CENTER, 0, 0);
                parent.activity.toast.show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
