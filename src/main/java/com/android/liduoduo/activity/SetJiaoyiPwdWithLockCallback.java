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
  final SetJiaoyiPwdHandler handler5;
  private final String pwd;

  SetJiaoyiPwdWithLockCallback(SetJiaoyiPwdHandler paramSetJiaoyiPwdHandler, Context context, String pwd)
  {
    super(context);
    this.handler5 = paramSetJiaoyiPwdHandler;
  
    this.pwd = pwd;
  }

  public void onFailure(Throwable paramThrowable, String paramString)
  {
    Logger.debug("dev.log", "" + paramThrowable.toString());
    hideLoading();
    Toast.makeText(this.handler5.activity.getContext(), "", 0).show();
  }

  public void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    Logger.debug("dev.log", "" + paramString);
    try
    {
      hideLoading();
      JSONObject localJSONObject = new JSONObject(paramString);
      if ((localJSONObject.has("status")) && (((Integer)localJSONObject.get("status")).intValue() == 1))
      {
        UserPrefs.getInstance(this.handler5.activity).setDealPass(pwd);
        if (this.handler5.activity.startType == 1)
        {
          Intent localIntent2 = new Intent(this.handler5.activity, LockSetupActivity.class);
          localIntent2.putExtra("START_TYPE", this.handler5.activity.getIntent().getIntExtra("START_TYPE", 0));
          this.handler5.activity.startActivity(localIntent2);
        }
        if (this.handler5.activity.getIntent().getBooleanExtra("tend_check", false))
        {
          Intent localIntent1 = new Intent(this.handler5.activity, LddTenderActivity_new.class);
          localIntent1.putExtra("tenderModel", (Parcelable) this.handler5.activity.getIntent().getParcelableExtra("tenderModel"));
          this.handler5.activity.startActivity(localIntent1);
        }
        ActivityStack.finishMainActivities();
        Toast.makeText(this.handler5.activity.getContext(), "", 0).show();
        return;
      }
      Toast.makeText(this.handler5.activity.getContext(), localJSONObject.getString("msg"), 0).show();
      return;
    }
    catch (Exception localException)
    {
      hideLoading();
      Toast.makeText(this.handler5.activity.getContext(), "", 0).show();
    }
  }
}
