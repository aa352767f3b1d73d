/*
 * Handles the reply to setDealPassword, which SetJiaoyiPwdHandler sends for message 103. On status
 * 1 it stores the password locally, may start LockSetupActivity and LddTenderActivity_new, closes
 * the stacked activities and shows a toast. Another status toasts the server's msg. A failed or
 * unparsable reply hides loading and shows a generic toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.gusturelock.LockSetupActivity;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class SetJiaoyiPwdWithLockCallback extends LoadingResponseHandler
{
  final SetJiaoyiPwdHandler handler;
  private final String pwd;

  SetJiaoyiPwdWithLockCallback(SetJiaoyiPwdHandler handler, Context context, String pwd)
  {
    super(context);
    this.handler = handler;
  
    this.pwd = pwd;
  }

  public void onFailure(Throwable error, String content)
  {
    Logger.debug("dev.log", "" + error.toString());
    hideLoading();
    Toast.makeText(this.handler.activity.getContext(), "", Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(String content)
  {
    super.onSuccess(content);
    Logger.debug("dev.log", "" + content);
    try
    {
      hideLoading();
      JSONObject json = new JSONObject(content);
      // status must be a JSON integer, or the cast throws into the catch.
      if ((json.has("status")) && (((Integer)json.get("status")).intValue() == 1))
      {
        UserPrefs.getInstance(this.handler.activity).setDealPass(pwd);
        // startType 1 opens LockSetupActivity and forwards the START_TYPE extra from the launching
        // intent, falling back to 0.
        if (this.handler.activity.startType == 1)
        {
          Intent intent = new Intent(this.handler.activity, LockSetupActivity.class);
          intent.putExtra("START_TYPE", this.handler.activity.getIntent().getIntExtra("START_TYPE", 0));
          this.handler.activity.startActivity(intent);
        }
        // This check is separate from the one above, so with startType 1 and tend_check both set,
        // both activities start in that order.
        if (this.handler.activity.getIntent().getBooleanExtra("tend_check", false))
        {
          Intent intent = new Intent(this.handler.activity, LddTenderActivity_new.class);
          intent.putExtra("tenderModel", (Parcelable) this.handler.activity.getIntent().getParcelableExtra("tenderModel"));
          this.handler.activity.startActivity(intent);
        }
        // Runs on every success path, after any new screen has been started.
        ActivityStack.finishMainActivities();
        Toast.makeText(this.handler.activity.getContext(), "", Toast.LENGTH_SHORT).show();
        return;
      }
      Toast.makeText(this.handler.activity.getContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
      return;
    }
    catch (Exception e)
    {
      hideLoading();
      Toast.makeText(this.handler.activity.getContext(), "", Toast.LENGTH_SHORT).show();
    }
  }
}
