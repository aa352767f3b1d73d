/*
 * Timer task that dismisses Login_new_Activity's loadingDialog if one exists, then cancels the
 * Timer it was given so that timer runs nothing further.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

class LoginTimeoutTask extends TimerTask {
	final Login_new_Activity activity;
	private final Timer timer;

	LoginTimeoutTask(Login_new_Activity loginNewActivity, Timer timer) {
		super();
		this.activity = loginNewActivity;
		this.timer = timer;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		timer.cancel();
	}
}
