/*
 * Handles the bank list reply. On status 1 it parses the "data" array into YinhangItem objects,
 * stores them in the activity's bankItems and sends message 103 so that BankListHandler fills the
 * list. Failures are only logged.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.YinhangItem;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class BankListResponseHandler extends LoadingResponseHandler {
    final LddYinhangListActivity activity;

    BankListResponseHandler(LddYinhangListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Logger.debug("dev.log", "getYinhangList..failure:" + error.toString());
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        try {
            Logger.debug("dev.log", "getYinhangList..content:" + content);
            JSONObject result = new JSONObject(content);
            // status must be present and hold an Integer equal to 1. Any other value ends the
            // method. A non-integer such as the string "1" also ends it, through a
            // ClassCastException that is swallowed, and then no list is set.
            if (!result.has("status") || ((Integer) result.get("status")).intValue() != 1) {
                return;
            }

            ArrayList path = new ArrayList();
            this.activity.bankItems = JsonUtils.parseList(content, path,
                    "data", YinhangItem.class);
            this.activity.handler.sendEmptyMessage(103);
        } catch (Exception ignored) {
        }
    }
}
