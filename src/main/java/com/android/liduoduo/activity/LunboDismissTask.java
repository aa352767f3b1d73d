/*
 * Timer task that dismisses LunboActivity's dialog when it is set, then cancels its own Timer,
 * which stops any later scheduled runs.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

class LunboDismissTask extends TimerTask {
	final LunboActivity activity;
	private final Timer timer;

	LunboDismissTask(LunboActivity lunboActivity, Timer timer) {
		super();
		this.activity = lunboActivity;
		this.timer = timer;
	}

	@Override
	public void run() {
		if (activity.dialog != null)
			activity.dialog.dismiss();
		timer.cancel();
	}
}
