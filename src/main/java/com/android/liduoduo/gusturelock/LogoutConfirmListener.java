/*
 * Confirm-button handler for the forgot-password dialog: it clears all stored user data and the
 * saved gesture, opens LddMainActivity with START_TYPE 1 and LOGIN_RESTART set, and finishes the
 * lock screen so the user must log in again.
 */
package com.android.liduoduo.gusturelock;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.util.UserPrefs;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LockActivity lockActivity;

    LogoutConfirmListener(LockActivity activity) {
        lockActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserPrefs.getInstance(lockActivity.getContext()).clearAll();
        UserPrefs.getInstance(lockActivity.getContext()).clearGestureLock();
        Intent intent = new Intent(lockActivity, LddMainActivity.class);
        intent.putExtra("START_TYPE", 1);
        intent.putExtra("LOGIN_RESTART", true);
        lockActivity.startActivity(intent);
        lockActivity.finish();
    }
}
