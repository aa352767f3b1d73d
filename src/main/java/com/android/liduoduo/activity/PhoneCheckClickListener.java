/*
 * On click, saves the typed phone number in UserPrefs as the test phone and asks the API whether
 * it is registered. RegisterCheckHandler then picks the next screen from the reply.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class PhoneCheckClickListener implements View.OnClickListener {
    final RegisterOnePhoneActivity activity;

    PhoneCheckClickListener(RegisterOnePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserPrefs.getInstance(activity.getContext()).setTestPhone(
                activity.phoneEdit.getText().toString());

        // The number is read back from prefs, so the request uses the value just saved, and later
        // screens read the same stored phone.
        LiduoduoApi.getInstance(activity.getContext()).checkRegistered(
                UserPrefs.getInstance(activity.getContext())
                        .getTestPhone(),
                new RegisterCheckHandler(this, activity.getContext()));
    }
}
