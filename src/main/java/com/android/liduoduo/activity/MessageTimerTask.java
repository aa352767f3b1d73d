package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask
{
  final LddMylicai_new activity;
  private final Handler handler;

  MessageTimerTask(LddMylicai_new lddmylicai, Handler paramHandler)
  {
    this.activity = lddmylicai;
    this.handler = paramHandler;
  }

  public void run()
  {
    Message localMessage = new Message();
    localMessage.what = 1;
    this.handler.sendMessage(localMessage);
  }
}
