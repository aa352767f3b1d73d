/*
 * Handles list responses for the tab that LddMylicai_new binds at pager index 1. On status 1 it
 * parses "data" → "list" into pageDataUnderTarget, clears dataUnderTarget when
 * pageIndexUnderTarget is 1, and posts message 1 for the activity's handler to append and rebind.
 * refreshLayoutTwo is finished with 0 on success and with 1 otherwise. The raw body is also
 * written to the verbose debug log.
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

class LicaiUnderTargetCallback extends LoadingResponseHandler {
    final LddMylicai_new activity;

    LicaiUnderTargetCallback(LddMylicai_new activity, Context context)  {
        super(context);
        this.activity = activity;
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Logger.debug("jack.log", (new StringBuilder("licai ..failure..content:")).append(s).toString());
        // On failure, refreshLayoutTwo is finished only when pageIndexExtra is not 1, not when
        // pageIndexUnderTarget is not 1.
        if (activity.pageIndexExtra != 1){
            activity.refreshLayoutTwo.refreshFinish(1);
        }
    }

    public void onSuccess(String s) {
        super.onSuccess(s);
        try
        {
            Logger.debug("jack.log", (new StringBuilder("licai ....content:")).append(s).toString());
            DebugToast.logVerbose("page2date()", s);
            JSONObject json = new JSONObject(s);
            ArrayList keys = new ArrayList();
            keys.add("data");
            // Nulling the previous page means a reply with a status other than 1 leaves no page
            // behind for this tab.
            if (activity.pageDataUnderTarget != null) {
                activity.pageDataUnderTarget.clear();
                activity.pageDataUnderTarget = null;
            }
            // The status must arrive as a JSON integer. A string value fails the cast and falls
            // into the catch, which shows the generic toast and finishes with 1.
            if (json.has("status") && ((Integer)json.get("status")).intValue() == 1) {
                activity.pageDataUnderTarget = JsonUtils.parseList(json.getString("data"), null, "list", MyLicaiList_new_Item.class);
                // A page index of 1 means a reload, so accumulated rows are discarded before the
                // new page is appended.
                if(activity.pageIndexUnderTarget == 1){
                    activity.dataUnderTarget.clear();
                }
                // Sent before refreshFinish, but the handler runs later on the main looper.
                activity.handler.sendEmptyMessage(1);

                activity.refreshLayoutTwo.refreshFinish(0);
            } else {
                activity.refreshLayoutTwo.refreshFinish(1);
                // Status -1 produces no toast. Every other status besides 1 shows the server's
                // msg.
                if (json.has("status") && json.getInt("status") != -1) {
                    DebugToast.showToast(activity, json.getString("msg"));
                }
            }
            hideLoading();
        } catch (Exception e) {
            DebugToast.showToast(activity, "\u6570\u636E\u83b7\u53d6\u5931\u8d25");
            activity.refreshLayoutTwo.refreshFinish(1);
        }
    }
}
