package com.android.liduoduo.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.ModelParser;

import org.json.JSONException;
import org.json.JSONObject;

class PreIncomeCallback extends LoadingResponseHandler
{
  final PreIncomeClickListener clickListener;

  PreIncomeCallback(PreIncomeClickListener paramLddPreIncomeActivity, Context context)
  {
    super(context);
    this.clickListener = paramLddPreIncomeActivity;
  }

  public void onFailure(Throwable paramThrowable)
  {
    super.onFailure(paramThrowable);
    Toast.makeText(this.clickListener.activity.getContext(), "", 0).show();
  }

  public void onSuccess(int paramInt, String paramString)
  {
    super.onSuccess(paramInt, paramString);
    if (TextUtils.isEmpty(paramString))
      return;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      if (localJSONObject.getString("status").equals("1"))
      {
        JSONObject localJSONObject2 = new JSONObject(localJSONObject.getString("data"));
        clickListener.activity.incomeModel = ModelParser.getInstance().parseIncome(localJSONObject2.getString("info"));
        if (clickListener.activity.incomeModel != null)
          clickListener.activity.showEarnings(clickListener.activity.incomeModel);
      }
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      Toast.makeText(this.clickListener.activity.getContext(), "", 0).show();
    }
  }
}
