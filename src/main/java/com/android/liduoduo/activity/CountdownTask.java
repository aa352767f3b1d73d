/*
 * Timer tick for the setup screen's countdown: while the activity's waitSeconds is above zero each
 * run lowers it by one, and at zero it cancels the timer and posts message 101 to the activity's
 * handler.
 */
package com.android.liduoduo.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
        final LddSetupActivity activity;

        CountdownTask(LddSetupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.waitSeconds > 0) {
                activity.waitSeconds--;
            } else {
                activity.timer.cancel();
                activity.handler.sendEmptyMessage(101);
            }

        }

    }
