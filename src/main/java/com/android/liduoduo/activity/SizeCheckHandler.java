/*
 * On message 1, once the tab host has a nonzero width, passes its height to adjustTabHeight and
 * cancels sizeCheckTimer; earlier ticks do nothing.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

class SizeCheckHandler extends Handler
{
  final LddMylicai_new activity;

  SizeCheckHandler(LddMylicai_new activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    if ((msg.what == 1) && (this.activity.tabHost.getWidth() != 0))
    {
      this.activity.adjustTabHeight(this.activity.tabHost.getHeight());
      activity.sizeCheckTimer.cancel();
    }
  }
}
