/*
 * Left-button handler of the update dialog: for a forced update it reports the process end to the
 * analytics agent and then terminates the app; otherwise it only cancels the dialog.
 */
package com.android.liduoduo.util;

import android.content.Context;
import android.view.View;

import com.android.liduoduo.widgets.MessageDialog;

class UpdateDialogListener implements View.OnClickListener {
    private final boolean forceExit;
    private final Context appContext;
    private final MessageDialog dialog;

    UpdateDialogListener(boolean forceExit, Context appContext, MessageDialog dialog) {
        this.forceExit = forceExit;
        this.appContext = appContext;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (forceExit) {
            com.stats.agent.Analytics.onKillProcess(appContext);
            // The analytics call must come first, because nothing runs after the process is
            // killed.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            dialog.cancel();
        }
    }
}
