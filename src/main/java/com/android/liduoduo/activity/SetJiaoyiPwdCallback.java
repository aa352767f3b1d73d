/*
 * Handles the reply to changeDealPassword, which SetJiaoyiPwdHandler sends for message 104. On
 * status 1 it saves the new deal password locally, closes the stacked activities and shows a
 * toast. Any other status toasts the server's msg. A failed or unparsable reply hides the loading
 * indicator and shows a toast.
 */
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
  final SetJiaoyiPwdHandler handler;
  /**
   * The password the user submitted, held so that it is stored only after the server accepts it.
   */
  private final String pwd;

  SetJiaoyiPwdCallback(SetJiaoyiPwdHandler handler, Context context, String pwd)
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
      // A status that is not an integer makes the cast throw and falls into the catch.
      if ((json.has("status")) && (((Integer)json.get("status")).intValue() == 1))
      {
        UserPrefs.getInstance(this.handler.activity).setDealPass(pwd);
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
