package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class SetLoginPwdCallback extends LoadingResponseHandler
{
  final SetLoginPwdHandler handler8;
  private final String pwd;

  SetLoginPwdCallback(SetLoginPwdHandler paramSetLoginPwdHandler, Context context, String pwd)
  {
    super(context);
    
    this.handler8 = paramSetLoginPwdHandler;
    this.pwd = pwd;
    
  }

  public void onFailure(Throwable paramThrowable, String paramString)
  {
    Logger.debug("dev.log", "register..failure:" + paramThrowable.toString());
    Toast.makeText(this.handler8.activity, "", 0).show();
  }

  public void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    Logger.debug("dev.log", "doSetLoginPwd..content:" + paramString);
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      if ((localJSONObject.has("status")) && (((Integer)localJSONObject.get("status")).intValue() == 1))
        handler8.activity.autoLogin(UserPrefs.getInstance(this.handler8.activity.getContext()).getTestPhone(), pwd);
      Toast.makeText(this.handler8.activity, localJSONObject.get("msg").toString(), 0).show();
      return;
    }
    catch (Exception localException)
    {
      Toast.makeText(this.handler8.activity, "", 0).show();
    }
  }
}
