/*
 * Checks the two password fields of LddSetJiaoyiPwdActivity on submit. When they match, it asks
 * the activity's handler to send the request: message 103 when hideCheckCode is set, otherwise
 * message 104 once a check code has been entered.
 */
package com.android.liduoduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.R;

class SetJiaoyiPwdClickListener implements View.OnClickListener
{
  final LddSetJiaoyiPwdActivity activity;

  SetJiaoyiPwdClickListener(LddSetJiaoyiPwdActivity activity)
  {
	  this.activity = activity;
  }

  public void onClick(View view)
  {
    String pwd = this.activity.pwdInput.getText().toString();
    String confirmPwd = this.activity.confirmPwdInput.getText().toString();
    if (TextUtils.isEmpty(pwd))
    {
      Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.pwd_empty_reminder), Toast.LENGTH_LONG).show();
      return;
    }
    // pwd is already known to be non-empty here, so this branch is taken exactly when both fields
    // are equal.
    if (!TextUtils.isEmpty(pwd) && pwd.equals(confirmPwd))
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
    // Reached only when the fields differ, so this check always holds.
    if (!pwd.equals(confirmPwd))
      Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.pwd_error_equal), Toast.LENGTH_LONG).show();
  }
}
