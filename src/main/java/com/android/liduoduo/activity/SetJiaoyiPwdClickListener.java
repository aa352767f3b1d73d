package com.android.liduoduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.R;

class SetJiaoyiPwdClickListener implements View.OnClickListener
{
  final LddSetJiaoyiPwdActivity activity;

  SetJiaoyiPwdClickListener(LddSetJiaoyiPwdActivity lddsetjiaoyipwdactivity)
  {
	  this.activity = lddsetjiaoyipwdactivity;
  }

  public void onClick(View paramView)
  {
    String str1 = this.activity.pwdInput.getText().toString();
    String str2 = this.activity.confirmPwdInput.getText().toString();
    if (TextUtils.isEmpty(str1))
    {
      Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.pwd_empty_reminder), Toast.LENGTH_LONG).show();
      return;
    }
    if (!TextUtils.isEmpty(str1) && str1.equals(str2))
    {
      if (this.activity.hideCheckCode)
      {
        this.activity.handler.sendEmptyMessage(103);
        return;
      }

      if (TextUtils.isEmpty(activity.checkCodeInput.getText().toString()))
      {
        Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.checkcode_empty_reminder), Toast.LENGTH_LONG).show();
        return;
      }else {
        this.activity.handler.sendEmptyMessage(104);
      }
      return;
    }
    if (!str1.equals(str2))
      Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.pwd_error_equal), Toast.LENGTH_LONG).show();
  }
}
