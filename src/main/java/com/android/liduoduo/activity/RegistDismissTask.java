/*
 * Timer task that dismisses the activity's dialog when one exists, then cancels the Timer it was
 * scheduled on, so it runs only once.
 */
package com.android.liduoduo.activity;

import java.util.Timer;
import java.util.TimerTask;

class RegistDismissTask extends TimerTask
  {
    final regist_new_Activity activity;
    private final Timer timer;

    RegistDismissTask(regist_new_Activity activity, Timer timer)
    {
      this.activity = activity;
      this.timer = timer;
    }

    public void run()
    {
      if (activity.dialog != null)
        activity.dialog.dismiss();
      timer.cancel();
    }
  }
