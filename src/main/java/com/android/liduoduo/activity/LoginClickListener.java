/*
 * Dispatches clicks on the login screen. The left text closes the screen. The right text opens
 * phone registration, forwarding tend_check and tenderModel when they are set. The login button
 * sends a login request with the phone number from UserPrefs.getTestPhone and the typed password,
 * answered by a LoginCallback.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class LoginClickListener implements View.OnClickListener {
    final LddLoginAndRegistActivity activity;
    /**
     * Time of the last accepted login click in milliseconds. It starts at 0, so the first tap
     * always passes.
     */
    private long lastLoginClick;

    LoginClickListener(LddLoginAndRegistActivity activity)  {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (view == activity.leftText) {
            activity.finish();
        }
        else if (view == activity.rightText) {
            Intent intent = new Intent(activity, RegisterOnePhoneActivity.class);
            if (activity.getIntent().getBooleanExtra("tend_check", false)) {
                intent.putExtra("tend_check", true);
                intent.putExtra("tenderModel", (Parcelable)activity.getIntent().getParcelableExtra("tenderModel"));
            }
            activity.startActivity(intent);
        }
        else if (view == activity.loginButton && System.currentTimeMillis() - lastLoginClick >= 6000L) {
            lastLoginClick = System.currentTimeMillis();
            LiduoduoApi.getInstance(activity.getContext()).login(UserPrefs.getInstance(activity.getContext()).getTestPhone()
                    , activity.pwdEdit.getText().toString(), new LoginCallback(this, activity.getContext()));
        }
    }
}
