/*
 * Handles the reply to the interest request sent by PreIncomeClickListener. On status "1" it
 * parses data.info into the activity's incomeModel and shows it with showEarnings. A network
 * failure or malformed JSON shows a short toast instead.
 */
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

  PreIncomeCallback(PreIncomeClickListener clickListener, Context context)
  {
    super(context);
    this.clickListener = clickListener;
  }

  public void onFailure(Throwable error)
  {
    super.onFailure(error);
    Toast.makeText(this.clickListener.activity.getContext(), "", Toast.LENGTH_SHORT).show();
  }

  public void onSuccess(int statusCode, String content)
  {
    super.onSuccess(statusCode, content);
    // An empty body is ignored quietly, with no toast.
    if (TextUtils.isEmpty(content))
      return;
    try
    {
      JSONObject json = new JSONObject(content);
      if (json.getString("status").equals("1"))
      {
        // getString turns data into text, which is then parsed again, so data may arrive either as
        // a nested object or as a JSON-encoded string.
        JSONObject data = new JSONObject(json.getString("data"));
        clickListener.activity.incomeModel = ModelParser.getInstance().parseIncome(data.getString("info"));
        if (clickListener.activity.incomeModel != null)
          clickListener.activity.showEarnings(clickListener.activity.incomeModel);
      }
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      Toast.makeText(this.clickListener.activity.getContext(), "", Toast.LENGTH_SHORT).show();
    }
  }
}
