/*
 * Handles the tender list request for TenderSituationActivity. It parses data.list with
 * ModelParser and appends the result to the activity's items. It then creates and binds a
 * TenderAdapter the first time, or re-sets the list and notifies the adapter after that.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.text.TextUtils;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.ModelParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**@todo 申请列表请求回来后响应函数*/
class TenderListResponseHandler extends LoadingResponseHandler {
    final TenderSituationActivity activity;

    TenderListResponseHandler(TenderSituationActivity tendersituationactivity, Context context) {
        super(context);
        activity = tendersituationactivity;
    }

    public void onFailure(Throwable throwable)
    {
        super.onFailure(throwable);
    }

    public void onSuccess(int i, String s)
    {
        super.onSuccess(i, s);
        // An empty or null body is ignored.
        if (!TextUtils.isEmpty(s))
        {
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                // data is read as a string and parsed again, so the server must send it as a JSON
                // object or as a string that contains one.
                JSONObject data = new JSONObject(jsonobject.getString("data"));
                List list = ModelParser.getInstance().parseTenderList(data.getString("list"));
                // Pages accumulate in items; this handler never clears the list.
                activity.items.addAll(list);
                if (activity.adapter == null)
                {
                    // The adapter is created and bound only once.
                    activity.adapter = new TenderAdapter(activity, activity.getContext());
                    activity.adapter.setItems(activity.items);
                    activity.listView.setAdapter(activity.adapter);
                } else
                {
                    // Passes the same list again and notifies the adapter, so the ListView redraws
                    // the appended rows.
                    activity.adapter.setItems(activity.items);
                    activity.adapter.notifyDataSetChanged();
                }
            }
            catch (JSONException jsonexception) { jsonexception.printStackTrace(); }
        }
    }
}
