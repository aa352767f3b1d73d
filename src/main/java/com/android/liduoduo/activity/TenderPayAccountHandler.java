/*
 * Runs after LddTenderPayActivity's account request. On success it replaces myAccount with a new
 * MyAccount whose ebaoAccount is parsed from the reply, then writes that balance into balanceText
 * with 元 appended. Failures go only to the superclass handler.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.EbaoAccount;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the escrow account under "data.ebpayAccount" and shows the available balance.
 */
class TenderPayAccountHandler extends LoadingResponseHandler {
    final LddTenderPayActivity activity;

    TenderPayAccountHandler(LddTenderPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        try {
            List path = new ArrayList();
            path.add("data");
            path.add("ebpayAccount");
            this.activity.myAccount = new MyAccount();
            // If parseObject yields null, reading available throws, the exception is swallowed,
            // and balanceText keeps its earlier value.
            this.activity.myAccount.ebaoAccount = ((EbaoAccount) JsonUtils.parseObject(
                    content, path, "", EbaoAccount.class));
            if (this.activity.myAccount != null) {
                // available is appended exactly as parsed, with no two-decimal formatting.
                this.activity.balanceText.setText(this.activity.myAccount.ebaoAccount.available
                        + "元");
            }
        } catch (Exception ignored) {
        }
    }
}
