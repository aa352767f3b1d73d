/*
 * One-shot timer task that dismisses the host activity's loadingDialog if one exists and then
 * cancels the Timer it was given, which ends that timer's thread.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

class DismissDialogTimerTask extends TimerTask {

    DismissDialogTimerTask(LddBaseActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }
    
    final LddBaseActivity activity;
	private final Timer timer;
	
	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		timer.cancel();
	}

}
