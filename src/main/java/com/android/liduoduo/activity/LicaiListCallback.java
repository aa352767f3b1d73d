/*
 * Handles one page of MyLicaiActivity's pull-to-refresh investment list. Each reply first drops
 * the previous page buffer totalList. On status 1 it parses data.list into a new totalList,
 * empties dataList when pageNumber is 1, posts 1281 so the handler appends the page, and ends the
 * refresh with code 0. Any other status, or an exception, ends the refresh with code 1, and a
 * status other than -1 also shows the reply's msg.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.model.LicaiListItem;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class LicaiListCallback extends LoadingResponseHandler{
    final MyLicaiActivity activity;

    LicaiListCallback(MyLicaiActivity myLicaiActivity, Context context){
        super(context);
        activity = myLicaiActivity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("jack.log", "licai ..failure..content:"+ content);
        // The refresh layout is finished only when refreshCount is not 1.
        if (activity.refreshCount != 1) activity.refreshLayout.refreshFinish(1);
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
        	Logger.debug("jack.log", "licai ....content:"+ content);
            JSONObject jsonObj = new JSONObject(content);
            List<String> keys = new ArrayList<String>();
            keys.add("data");
            // Cleared before the status check, so even a failed reply leaves totalList null.
            if (activity.totalList != null) {
                activity.totalList.clear();
                activity.totalList = null;
            }
            // The cast needs status to be read as an Integer; a string or decimal status throws
            // and lands in the catch, which ends the refresh with code 1.
            if( jsonObj.has("status") && ((Integer)jsonObj.get("status")) == 1 ){
                // Here data is taken as a string and parsed with a null key path, and list is then
                // read from inside it.
                activity.totalList = JsonUtils.parseList(jsonObj.getString("data"), null, "list", LicaiListItem.class);
                // The first page clears the rows before the handler appends, so a refresh replaces
                // the list, while later pages add to it.
                if (activity.pageNumber == 1) activity.dataList.clear();
                activity.handler.sendEmptyMessage(1281);
                activity.refreshLayout.refreshFinish(0);
            }else{
                activity.refreshLayout.refreshFinish(1);
                if( jsonObj.has("status") && jsonObj.getInt("status") != -1 ){
                	Toast.makeText(activity.getContext(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            // Reached only when no exception occurred in the branches above.
            hideLoading();
        } catch (Exception e) {
            activity.refreshLayout.refreshFinish(1);
        }
    }

}
