/*
 * Timer task for ShareActivity. It dismisses waitingDialog when it is non-null, then cancels the
 * Timer it was given, so that Timer runs no further tasks.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

/**@todo 时间到后关闭对话框*/
class ShareDismissTask extends TimerTask {
    final ShareActivity activity;
    private final Timer timer;

    ShareDismissTask(ShareActivity shareactivity, Timer timer) {
        super();
        activity = shareactivity;
        this.timer = timer;
    }

    public void run() {
        if (activity.waitingDialog != null) {
            activity.waitingDialog.dismiss();
        }
        timer.cancel();
    }
}
