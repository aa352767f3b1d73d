package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

/**@todo 时间到后关闭对话框*/
class ShareDismissTask extends TimerTask {
    final ShareActivity activity;
    private final Timer timer;

    ShareDismissTask(ShareActivity shareactivity, Timer timer1) {
        super();
        activity = shareactivity;
        timer = timer1;
    }

    /**
     * Closes the share dialog if it exists, then cancels its own timer so it never fires again.
     */
    public void run() {
        if (activity.waitingDialog != null) {
            activity.waitingDialog.dismiss();
        }
        timer.cancel();
    }
}
