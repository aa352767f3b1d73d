/*
 * Handles the server reply to the register call made by SetLoginPwdHandler. On status 1 it parses
 * UserInfo and UserModel from the reply, then stores the creation time and the user info. With
 * tend_check set, a stored ID card record triggers an account info request; a missing one opens
 * LddShimingrenzhengActivity carrying the tender model. Without tend_check,
 * LddShimingrenzhengActivity opens with the start type. Any other status toasts the server's msg.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.model.UserModel;
import com.android.liduoduo.util.AccountInfoRequester;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONObject;

class RegisterCallback extends LoadingResponseHandler
{
  final SetLoginPwdHandler handler;

  RegisterCallback(SetLoginPwdHandler handler, Context context)
  {
    super(context);
    this.handler = handler;
  }

  public void onFailure(Throwable error, String content)
  {
    Logger.debug("dev.log", "register..failure:" + error.toString());
    Toast.makeText(this.handler.activity, "", Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(String content)
  {
    super.onSuccess(content);
    Logger.debug("dev.log", "register..content:" + content);
    try
    {
      JSONObject json = new JSONObject(content);
      // status must be a JSON integer; a string such as "1" makes the cast throw, and the catch
      // turns that into a generic toast.
      if ((json.has("status")) && (((Integer)json.get("status")).intValue() == 1))
      {
        // Both models are parsed from the same reply with the same parent path, data.
        ArrayList parents = new ArrayList();
        parents.add("data");
        UserInfo userInfo = (UserInfo)JsonUtils.parseObject(content, parents, null, UserInfo.class);
        UserModel user = (UserModel)JsonUtils.parseObject(content, parents, null, UserModel.class);
        SharedPreferences.Editor editor = this.handler.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        // The config preferences keep the account's create_time under the key content, and commit
        // writes it synchronously.
        editor.putString("content", user.create_time);
        editor.commit();
        UserPrefs.getInstance(this.handler.activity).saveUserInfo(userInfo);
        if (this.handler.activity.getIntent().getBooleanExtra("tend_check", false))
        {
          // A stored ID card record skips LddShimingrenzhengActivity and only requests account
          // info, whose reply goes to the activity's handler.
          if (!UserPrefs.getInstance(this.handler.activity.getContext()).getIdCardInfo().equals(""))
          {
             AccountInfoRequester.requestAccountInfo(this.handler.activity.getContext(), this.handler.activity.handler);
          }
          else
          {
            Intent intent = new Intent(this.handler.activity, LddShimingrenzhengActivity.class);
            intent.putExtra("tend_check", true);
            intent.putExtra("tenderModel", (Parcelable) this.handler.activity.getIntent().getParcelableExtra("tenderModel"));
            this.handler.activity.startActivity(intent);
          }
        }
        else
        {

          Intent intent = new Intent(this.handler.activity, LddShimingrenzhengActivity.class);
          intent.putExtra("START_TYPE",this.handler.activity.startType);
          this.handler.activity.startActivity(intent);

        }
        // Called on every success path, after any startActivity call.
        ActivityStack.finishMainActivities();
        Toast.makeText(this.handler.activity, "", Toast.LENGTH_SHORT).show();
        return;
      }
      Toast.makeText(this.handler.activity, json.get("msg").toString(), Toast.LENGTH_SHORT).show();
      return;
    }
    catch (Exception e)
    {
      Logger.debug("dev.log", "register..failure 1:" + e.getMessage());
      Toast.makeText(this.handler.activity, "", Toast.LENGTH_SHORT).show();
    }
  }
}
