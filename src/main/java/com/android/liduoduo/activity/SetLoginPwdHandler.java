package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class SetLoginPwdHandler extends Handler
{
  final LddSetLoginPwdActivity activity;

  SetLoginPwdHandler(LddSetLoginPwdActivity lddsetloginpwdactivity)
  {
	  this.activity = lddsetloginpwdactivity;
  }

  public  void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 103)
    {
      String str1 = activity.newPwdInput.getText().toString();
      String str2 = activity.confirmPwdInput.getText().toString();
      String str3 = activity.inkeyInput.getText().toString();
      if (str1.equals(str2))
      {
        if (activity.pwdType == 1041)
        {
          LiduoduoApi.getInstance(activity.getContext()).register(UserPrefs.getInstance(activity.getContext()).getTestPhone(), str1, activity.checkCode, str3, new RegisterCallback(this, activity.getContext()));
          return;
        }
        LiduoduoApi.getInstance(activity.getContext()).forgotPassword(UserPrefs.getInstance(activity.getContext()).getTestPhone(), str1, activity.checkCode, new SetLoginPwdCallback(this, activity.getContext(), str1));
        return;
      }
      Toast.makeText(activity, "两次密码不一致", 1).show();
      return;
    }

    if (paramMessage.what == 1281)
    {
      try
      {
        Intent localIntent = new Intent(activity.getContext(), LddTenderActivity_new.class);
        localIntent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
        activity.startActivity(localIntent);
   
        return;
      }
      catch (Exception localException)
      {
        return;
      }
    }
  }
}
