/*
 * Handles list responses for the tab that LddMylicai_new binds at pager index 0. On status 1 it
 * parses "data" → "list" into pageDataReturned, resets dataReturned when pageIndexReturned is 1,
 * and posts message 0 so the activity's handler appends and rebinds. refreshLayoutOne is finished
 * with 0 on success and with 1 on any other status, an exception, or a failure while
 * pageIndexExtra is not 1.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.model.MyLicaiList_new_Item;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class LicaiReturnedCallback extends LoadingResponseHandler {
    final LddMylicai_new activity;

    LicaiReturnedCallback(LddMylicai_new activity, Context context)  {
        super(context);
        this.activity = activity;
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Logger.debug("jack.log", (new StringBuilder("licai ..failure..content:")).append(s).toString());
        // The failure path checks pageIndexExtra rather than pageIndexReturned. When
        // pageIndexExtra is 1, the layout is left as it is.
        if (activity.pageIndexExtra != 1){
            activity.refreshLayoutOne.refreshFinish(1);
        }
    }

    public void onSuccess(String s) {
        super.onSuccess(s);
        try
        {
            Logger.debug("jack.log", (new StringBuilder("licai ....content:")).append(s).toString());
            JSONObject json = new JSONObject(s);
            ArrayList keys = new ArrayList();
            keys.add("data");
            // The old page is nulled first. The handler only runs on the success branch, where
            // this field has just been reassigned.
            if (activity.pageDataReturned != null) {
                activity.pageDataReturned.clear();
                activity.pageDataReturned = null;
            }
            // A non-integer status, such as a quoted "1", fails the Integer cast and ends in the
            // catch toast.
            if (json.has("status") && ((Integer)json.get("status")).intValue() == 1) {
                activity.pageDataReturned = JsonUtils.parseList(json.getString("data"), null, "list", MyLicaiList_new_Item.class);
                // Only the first page wipes earlier rows. Pages 2 and later are appended to the
                // rows already shown.
                if(activity.pageIndexReturned == 1){
                    activity.dataReturned.clear();
                }
                activity.handler.sendEmptyMessage(0);

                activity.refreshLayoutOne.refreshFinish(0);
            } else {
                activity.refreshLayoutOne.refreshFinish(1);
                // Status -1 ends without a message. Any other status besides 1 shows the server's
                // msg.
                if (json.has("status") && json.getInt("status") != -1)
                    DebugToast.showToast(activity, json.getString("msg"));
            }
            hideLoading();
        } catch (Exception e) {
            DebugToast.showToast(activity, "\u6570\u636E\u83B7\u53D6\u5931\u8D25");
            activity.refreshLayoutOne.refreshFinish(1);
        }
    }
}
