package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.model.UserModel_k;
import com.android.liduoduo.util.AccountInfoRequester;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;

import org.json.JSONObject;

class RegisterCallback extends LoadingResponseHandler
{
  final SetLoginPwdHandler handler7;

  RegisterCallback(SetLoginPwdHandler paramSetLoginPwdHandler, Context context)
  {
    super(context);
    this.handler7 = paramSetLoginPwdHandler;
  }

  public void onFailure(Throwable paramThrowable, String paramString)
  {
    Logger.debug("dev.log", "register..failure:" + paramThrowable.toString());
    Toast.makeText(this.handler7.activity, "", 0).show();
  }

  public void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    Logger.debug("dev.log", "register..content:" + paramString);
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      if ((localJSONObject.has("status")) && (((Integer)localJSONObject.get("status")).intValue() == 1))
      {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add("data");
        UserInfo userInfo = (UserInfo)JsonUtils.parseObject(paramString, localArrayList, null, UserInfo.class);
        UserModel_k userModel_k = (UserModel_k)JsonUtils.parseObject(paramString, localArrayList, null, UserModel_k.class);
        SharedPreferences.Editor localEditor = this.handler7.activity.getSharedPreferences("config", 0).edit();
        localEditor.putString("content", userModel_k.create_time);
        localEditor.commit();
        UserPrefs.getInstance(this.handler7.activity).saveUserInfo(userInfo);
        if (this.handler7.activity.getIntent().getBooleanExtra("tend_check", false))
        {
          if (!UserPrefs.getInstance(this.handler7.activity.getContext()).getIdCardInfo().equals(""))
          {
             AccountInfoRequester.requestAccountInfo(this.handler7.activity.getContext(), this.handler7.activity.handler);
          }
          else
          {
            Intent localIntent2 = new Intent(this.handler7.activity, LddShimingrenzhengActivity.class);
            localIntent2.putExtra("tend_check", true);
            localIntent2.putExtra("tenderModel", (Parcelable) this.handler7.activity.getIntent().getParcelableExtra("tenderModel"));
            this.handler7.activity.startActivity(localIntent2);
          }
        }
        else
        {

          Intent localIntent1 = new Intent(this.handler7.activity, LddShimingrenzhengActivity.class);
          localIntent1.putExtra("START_TYPE",this.handler7.activity.startType);
          this.handler7.activity.startActivity(localIntent1);

        }
        ActivityStack.finishMainActivities();
        Toast.makeText(this.handler7.activity, "", 0).show();
        return;
      }
      Toast.makeText(this.handler7.activity, localJSONObject.get("msg").toString(), 0).show();
      return;
    }
    catch (Exception localException)
    {
      Logger.debug("dev.log", "register..failure 1:" + localException.getMessage());
      Toast.makeText(this.handler7.activity, "", 0).show();
    }
  }
}
