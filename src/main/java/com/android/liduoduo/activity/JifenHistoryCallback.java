/*
 * Handles the points-history reply for MyZongjifenActivity. On status "1" it parses data.list into
 * JifenHistoryItem objects, replaces the activity's dataList and posts message 1281, so the
 * activity's handler updates the list view on its own thread. Any other status or exception leaves
 * the previous list untouched.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.model.JifenHistoryItem;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class JifenHistoryCallback extends LoadingResponseHandler{
    final MyZongjifenActivity activity;

    JifenHistoryCallback(MyZongjifenActivity myZongjifenActivity, Context context){
        super(context);
        activity = myZongjifenActivity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("jack.log", "jifen history ..failure..content:"+ content);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject jsonObj = new JSONObject(content);
            List<String> keys = new ArrayList<String>();
            keys.add("data");
            // equals("1") matches only a string status; a numeric 1 is read back as an Integer and
            // does not match.
            if( jsonObj.has("status") && jsonObj.get("status").equals("1") ){
                activity.dataList = JsonUtils.parseList(content, keys, "list", JifenHistoryItem.class);

                // The list view is not touched here; the handler picks up the new list when the
                // message arrives.
                activity.handler.sendEmptyMessage(1281);
            }
        } catch (Exception e) {
        }
    }
    
}
