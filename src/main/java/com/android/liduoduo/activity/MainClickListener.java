/*
 * On any click, gets the UserPrefs instance for LddMainActivity and reads the ID-card info, then
 * discards the returned value.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.util.UserPrefs;

class MainClickListener implements View.OnClickListener {
    final LddMainActivity activity;

    MainClickListener(LddMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        UserPrefs prefs = UserPrefs.getInstance(activity.getContext());
        prefs.getIdCardInfo();
    }
}
