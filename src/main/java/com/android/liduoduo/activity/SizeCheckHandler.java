package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

class SizeCheckHandler extends Handler
{
  final LddMylicai_new activity;

  SizeCheckHandler(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void handleMessage(Message paramMessage)
  {
    if ((paramMessage.what == 1) && (this.activity.tabHost.getWidth() != 0))
    {
      this.activity.adjustTabHeight(this.activity.tabHost.getHeight());
      activity.sizeCheckTimer.cancel();
    }
  }
}
