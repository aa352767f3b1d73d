package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class SetJiaoyiPwdCallback extends LoadingResponseHandler
{
  final SetJiaoyiPwdHandler handler6;
  private final String pwd;

  SetJiaoyiPwdCallback(SetJiaoyiPwdHandler paramSetJiaoyiPwdHandler, Context paramContext, String pwd)
  {
    super(paramContext);
    
    this.handler6 = paramSetJiaoyiPwdHandler;
    this.pwd = pwd;
  }

  public void onFailure(Throwable paramThrowable, String paramString)
  {
    Logger.debug("dev.log", "" + paramThrowable.toString());
    hideLoading();
    Toast.makeText(this.handler6.activity.getContext(), "", 0).show();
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
        UserPrefs.getInstance(this.handler6.activity).setDealPass(pwd);
        ActivityStack.finishMainActivities();
        Toast.makeText(this.handler6.activity.getContext(), "", 0).show();
        return;
      }
      Toast.makeText(this.handler6.activity.getContext(), localJSONObject.getString("msg"), 0).show();
      return;
    }
    catch (Exception localException)
    {
      hideLoading();
      Toast.makeText(this.handler6.activity.getContext(), "", 0).show();
    }
  }
}
