/*
 * Handles the setup screen's action-bar cancel text by calling LockSetupActivity.goBack, which
 * leaves setup without saving.
 */
package com.android.liduoduo.gusturelock;

import android.view.View;

class SetupCancelListener implements View.OnClickListener {
    final LockSetupActivity setupActivity;

    SetupCancelListener(LockSetupActivity activity) {
        setupActivity = activity;
    }

    @Override
    public void onClick(View v) {
        setupActivity.goBack();
    }
}
