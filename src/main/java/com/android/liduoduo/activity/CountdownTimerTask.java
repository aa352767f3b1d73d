/*
 * Lowers the countdownSeconds field it shares with the host LddBaseActivity by one on each run.
 */
package com.android.liduoduo.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

    /**
     * counts down to 0, then stops the timer
     */

    final LddBaseActivity activity;
	
	CountdownTimerTask(LddBaseActivity activity) {
        this.activity = activity; 
    }

	@Override
	public void run() {

        // Starting from 2, the first run leaves 1, the second leaves 0, and the third cancels the
        // activity's timer.
        if (activity.countdownSeconds > 0) {
        	activity.countdownSeconds = activity.countdownSeconds - 1;
        } else{
        	activity.timer.cancel();
        }
	}

}
