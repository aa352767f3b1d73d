/*
 * Handles the server reply to a request for a bank-card binding verification code on
 * LddChongzhiActivity. On success it parses the body and, when status is 1, stores the "data"
 * object as a PaySmsModel in activity.smsModel. It then toasts the server's "msg" whatever the
 * status. A transport failure logs the body and shows a fixed toast instead.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.model.PaySmsModel;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class BindBankCodeCallback extends LoadingResponseHandler {
    final LddChongzhiActivity activity;

    BindBankCodeCallback(LddChongzhiActivity activity, Context context)  {
        super(context);
        this.activity = activity;
    }

    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Logger.debug("jack.log", (new StringBuilder("bindYinhangkaCheckcode...onFailure...content:")).append(s).toString());
        Toast.makeText(activity.getContext(), "\u9A8C\u8BC1\u7801\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
                Logger.debug("jack.log", (new StringBuilder("bindYinhangkaCheckcode..content:")).append(s).toString());
                JSONObject json = new JSONObject(s);
                // Only status 1 replaces activity.smsModel. Any other status keeps the previous
                // model but still shows the message below.
                if (json.has("status") && json.getInt("status") == 1) {
                    List keys = new ArrayList();
                    keys.add("data");
                    activity.smsModel = (PaySmsModel)JsonUtils.parseObject(s, keys, "", PaySmsModel.class);
                }
                // If the body is not JSON or has no "msg" key, the exception is swallowed by the
                // empty catch and no toast appears.
                Toast.makeText(activity.getContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
