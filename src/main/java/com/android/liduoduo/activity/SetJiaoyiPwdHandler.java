package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class SetJiaoyiPwdHandler extends Handler
{
  final LddSetJiaoyiPwdActivity activity;

  SetJiaoyiPwdHandler(LddSetJiaoyiPwdActivity lddsetjiaoyipwdactivity)
  {
	  this.activity = lddsetjiaoyipwdactivity;
  }

  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 103)
    {
      String pwd = this.activity.pwdInput.getText().toString();
      LiduoduoApi.getInstance(this.activity.getContext()).setDealPassword(UserPrefs.getInstance(this.activity.getContext()).getMobile(), pwd, new SetJiaoyiPwdWithLockCallback(this, this.activity.getContext(), pwd));
    }
    else if (paramMessage.what == 104)
    {
      String pwd = this.activity.pwdInput.getText().toString();
      String smscode = this.activity.checkCodeInput.getText().toString();
      LiduoduoApi.getInstance(this.activity.getContext()).changeDealPassword(UserPrefs.getInstance(this.activity.getContext()).getMobile(), pwd, smscode, new SetJiaoyiPwdCallback(this, this.activity.getContext(), pwd));
    }
  }
}
