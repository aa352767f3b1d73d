/*
 * Timer task for chooseCoupons. It dismisses waitingDialog when it is non-null, then cancels the
 * Timer it was given, so that Timer runs no further tasks.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

/**@todo 时间到后消失*/
class RefreshTimerTask extends TimerTask {
    final chooseCoupons activity;
    private final Timer timer;

    RefreshTimerTask(chooseCoupons choosecoupons, Timer timer) {
        super();
        activity = choosecoupons;
        this.timer = timer;
    }

    public void run() {
        if (activity.waitingDialog != null) {
            activity.waitingDialog.dismiss();
        }
        timer.cancel();
    }
}
