/*
 * Timer task that dismisses the phone-registration dialog when the activity's dialog field is set,
 * then cancels its own timer so the task does not run again.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

// 关闭注册框
class RegisterPhoneDismissTask extends TimerTask {
    final RegisterOnePhoneActivity activity;
    private final Timer timer;

    RegisterPhoneDismissTask(RegisterOnePhoneActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        timer.cancel();
    }
}
