/*
 * Timer task that, on each run, posts a message with what = 1 to the given Handler, so the timer
 * ticks are handled on that handler's thread.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask
{
  final LddMylicai_new activity;
  private final Handler handler;

  MessageTimerTask(LddMylicai_new activity, Handler handler)
  {
    this.activity = activity;
    this.handler = handler;
  }

  public void run()
  {
    Message message = new Message();
    message.what = 1;
    this.handler.sendMessage(message);
  }
}
