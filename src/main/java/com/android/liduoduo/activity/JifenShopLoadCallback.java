/*
 * Handles the goods-list reply for MyJifenshangchengActivity. On status "1" it parses data.list
 * into GoodlistItem objects, replaces the activity's dataList and posts message 1283 to the
 * activity's handler. Failures are logged after the base handler's own failure step. Other
 * statuses and any exception leave the previous list in place.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.model.GoodlistItem;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class JifenShopLoadCallback extends LoadingResponseHandler{
    final MyJifenshangchengActivity activity;
    JifenShopLoadCallback(MyJifenshangchengActivity myJifenshangchengActivity, Context context){
        super(context);
        activity = myJifenshangchengActivity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("jack.log", "jifen shangcheng ..failure..content:"+ content);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        Logger.debug("jack.log", "jifen shangcheng ..content:"+ content);
        try {
            JSONObject jsonObj = new JSONObject(content);
            List<String> keys = new ArrayList<String>();
            keys.add("data");
            // Only a string status of "1" matches; an Integer 1 from the JSON parser does not
            // equal the string.
            if( jsonObj.has("status") && jsonObj.get("status").equals("1") ){
                // Replaces the list rather than appending, so after each successful load the list
                // holds only the goods from this reply.
                activity.dataList = JsonUtils.parseList(content, keys, "list", GoodlistItem.class);

                // 1283: goods list loaded
                activity.handler.sendEmptyMessage(1283);
            }
        } catch (Exception e) {
        }
    }
    
}
