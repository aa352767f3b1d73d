/*
 * Runs the submit step of LddSetLoginPwdActivity on its handler thread. Message 103 checks that
 * both password fields match. It then either registers the account through RegisterCallback, when
 * pwdType is 1041, or resets the password through SetLoginPwdCallback; both use the stored test
 * phone and the activity's checkCode. Message 1281 opens LddTenderActivity_new with the
 * tenderModel from the launching intent.
 */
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

  SetLoginPwdHandler(LddSetLoginPwdActivity activity)
  {
	  this.activity = activity;
  }

  public  void handleMessage(Message msg)
  {
    if (msg.what == 103)
    {
      String pwd = activity.newPwdInput.getText().toString();
      String confirmPwd = activity.confirmPwdInput.getText().toString();
      // The invite code is read for both paths but is sent only with the register request.
      String inviteCode = activity.inkeyInput.getText().toString();
      if (pwd.equals(confirmPwd))
      {
        if (activity.pwdType == 1041)
        {
          LiduoduoApi.getInstance(activity.getContext()).register(UserPrefs.getInstance(activity.getContext()).getTestPhone(), pwd, activity.checkCode, inviteCode, new RegisterCallback(this, activity.getContext()));
          return;
        }
        LiduoduoApi.getInstance(activity.getContext()).forgotPassword(UserPrefs.getInstance(activity.getContext()).getTestPhone(), pwd, activity.checkCode, new SetLoginPwdCallback(this, activity.getContext(), pwd));
        return;
      }
      Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_LONG).show();
      return;
    }

    if (msg.what == 1281)
    {
      try
      {
        Intent intent = new Intent(activity.getContext(), LddTenderActivity_new.class);
        intent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
        activity.startActivity(intent);
   
        return;
      }
      catch (Exception e)
      {
        return;
      }
    }
  }
}
