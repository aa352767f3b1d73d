/*
 * Sends the deal password request for LddSetJiaoyiPwdActivity on the handler's thread, reading the
 * fields when the message arrives rather than when it was posted. Message 103 calls
 * setDealPassword with the stored mobile, and SetJiaoyiPwdWithLockCallback handles the reply.
 * Message 104 adds the SMS code and calls changeDealPassword, and SetJiaoyiPwdCallback handles the
 * reply. Other message codes are ignored.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class SetJiaoyiPwdHandler extends Handler
{
  final LddSetJiaoyiPwdActivity activity;

  SetJiaoyiPwdHandler(LddSetJiaoyiPwdActivity activity)
  {
	  this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 103)
    {
      String pwd = this.activity.pwdInput.getText().toString();
      LiduoduoApi.getInstance(this.activity.getContext()).setDealPassword(UserPrefs.getInstance(this.activity.getContext()).getMobile(), pwd, new SetJiaoyiPwdWithLockCallback(this, this.activity.getContext(), pwd));
    }
    else if (msg.what == 104)
    {
      String pwd = this.activity.pwdInput.getText().toString();
      String smscode = this.activity.checkCodeInput.getText().toString();
      LiduoduoApi.getInstance(this.activity.getContext()).changeDealPassword(UserPrefs.getInstance(this.activity.getContext()).getMobile(), pwd, smscode, new SetJiaoyiPwdCallback(this, this.activity.getContext(), pwd));
    }
  }
}
