/*
 * Timer task that dismisses the coupon picker's waiting dialog when one exists and then cancels
 * its own Timer, so no later runs follow the first.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

class DismissTimerTask extends TimerTask {
	final singlechoose activity;

	DismissTimerTask(singlechoose activity, Timer timer) {
		this.activity = activity;
		this.timer = timer;
	}
	
	private final Timer timer;

	@Override
	public void run() {
		if (this.activity.waitingDialog != null)
			this.activity.waitingDialog.dismiss();
		timer.cancel();
	}
}
