/*
 * A one-shot timer task: when it fires it dismisses the CommonH5Activity's wait dialog, if there
 * is one, and then cancels the Timer that ran it.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

class DismissDialogTask extends TimerTask {
    final CommonH5Activity activity;
    private final Timer timer;
    DismissDialogTask(CommonH5Activity activity, Timer timer)  {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    public void run() {
        if (activity.waitDialog != null)
            activity.waitDialog.dismiss();
        // Cancelling the owning Timer stops any further runs and ends its thread.
        timer.cancel();
    }
}
