/*
 * Handles list responses for the tab that LddMylicai_new binds at pager index 2. On status 1 it
 * parses "data" → "list" into pageDataCleared, resets the accumulated dataCleared when
 * pageIndexCleared is 1, and posts message 2 so the activity's handler appends the page and
 * rebinds. refreshLayoutThree is finished with 0 on success and with 1 on any other outcome.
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

class LicaiClearedCallback extends LoadingResponseHandler {
    final LddMylicai_new activity;

    LicaiClearedCallback(LddMylicai_new activity, Context context)  {
        super(context);
        this.activity = activity;
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Logger.debug("jack.log", (new StringBuilder("licai ..failure..content:")).append(s).toString());
        // On a transport failure, the refresh layout is finished only when pageIndexExtra is not
        // 1.
        if (activity.pageIndexExtra != 1){
            activity.refreshLayoutThree.refreshFinish(1);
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
            // The previous page is dropped before parsing. A reply with a status other than 1
            // therefore leaves pageDataCleared null.
            if (activity.pageDataCleared != null) {
                activity.pageDataCleared.clear();
                activity.pageDataCleared = null;
            }
            // org.json returns a String for a quoted status, so the Integer cast throws and the
            // catch shows the generic failure toast.
            if (json.has("status") && ((Integer)json.get("status")).intValue() == 1) {
                activity.pageDataCleared = JsonUtils.parseList(json.getString("data"), null, "list", MyLicaiList_new_Item.class);
                // Page 1 is a fresh load, so earlier rows are discarded before the handler
                // appends. Later pages add to what is already there.
                if(activity.pageIndexCleared == 1){
                    activity.dataCleared.clear();
                }
                activity.handler.sendEmptyMessage(2);

                activity.refreshLayoutThree.refreshFinish(0);
            } else {
                activity.refreshLayoutThree.refreshFinish(1);
                // A status of -1 fails silently. Other statuses other than 1 show the server's
                // msg.
                if (json.has("status") && json.getInt("status") != -1) {
                    DebugToast.showToast(activity, json.getString("msg"));
                }
            }
            hideLoading();
        } catch (Exception e) {
            DebugToast.showToast(activity, "\u6570\u636E\u83b7\u53d6\u5931\u8d25");
            activity.refreshLayoutThree.refreshFinish(1);
        }
    }
}
