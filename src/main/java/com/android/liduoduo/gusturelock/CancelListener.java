/*
 * Dialog listener for the cancel button of LockActivity's forgot-password prompt; its click
 * handler takes no action.
 */
package com.android.liduoduo.gusturelock;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final LockActivity lockActivity;

    CancelListener(LockActivity activity) {
        lockActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
