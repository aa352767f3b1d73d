/*
 * Handles the reply to forgotPassword sent by SetLoginPwdHandler. On status 1 it logs in again
 * through the activity's autoLogin, using the stored test phone and the new password. The server's
 * msg is toasted for every parsed reply, and failures show a generic toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class SetLoginPwdCallback extends LoadingResponseHandler
{
  final SetLoginPwdHandler handler;
  /**
   * The new password, kept for autoLogin once the reset succeeds.
   */
  private final String pwd;

  SetLoginPwdCallback(SetLoginPwdHandler handler, Context context, String pwd)
  {
    super(context);
    
    this.handler = handler;
    this.pwd = pwd;
    
  }

  public void onFailure(Throwable error, String content)
  {
    Logger.debug("dev.log", "register..failure:" + error.toString());
    Toast.makeText(this.handler.activity, "", Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(String content)
  {
    super.onSuccess(content);
    Logger.debug("dev.log", "doSetLoginPwd..content:" + content);
    try
    {
      JSONObject json = new JSONObject(content);
      if ((json.has("status")) && (((Integer)json.get("status")).intValue() == 1))
        handler.activity.autoLogin(UserPrefs.getInstance(this.handler.activity.getContext()).getTestPhone(), pwd);
      // There is no return after autoLogin, so the msg toast shows on success as well as on
      // rejection.
      Toast.makeText(this.handler.activity, json.get("msg").toString(), Toast.LENGTH_SHORT).show();
      return;
    }
    catch (Exception e)
    {
      Toast.makeText(this.handler.activity, "", Toast.LENGTH_SHORT).show();
    }
  }
}
