/*
 * Loads account data for LddTenderActivity_new. On success it builds a new MyAccount, parses its
 * ebaoAccount from "data.ebpayAccount" and its oldAccount from "data.oldAccount", and then writes
 * the ebaoAccount available balance into remainingText, formatted by formatTwoDecimals with 元
 * appended. A failure is logged under the activity's tag.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.EbaoAccount;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.model.OldAccount;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;

import java.util.ArrayList;
import java.util.List;

class TenderNewMoneyDataHandler extends LoadingResponseHandler {
    final LddTenderActivity_new activity;

    TenderNewMoneyDataHandler(LddTenderActivity_new activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        Logger.error(this.activity.tag, "enter initMoneyData onFailure");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        Logger.error(this.activity.tag, "enter initMoneyData content is:"
                + content);
        try {
            // myAccount is replaced before parsing. If a parse throws, the activity keeps this
            // new, partly filled object instead of the account it had before.
            this.activity.myAccount = new MyAccount();
            List ebaoPath = new ArrayList();
            ebaoPath.add("data");
            ebaoPath.add("ebpayAccount");

            List oldPath = new ArrayList();
            oldPath.add("data");
            oldPath.add("oldAccount");

            this.activity.myAccount.ebaoAccount = ((EbaoAccount) JsonUtils
                    .parseObject(content, ebaoPath, "", EbaoAccount.class));
            this.activity.myAccount.oldAccount = ((OldAccount) JsonUtils
                    .parseObject(content, oldPath, "", OldAccount.class));
            // The text changes only when both parses succeed; any exception skips this line and is
            // printed instead.
            this.activity.remainingText.setText(TextHighlighter
                    .formatTwoDecimals(this.activity.myAccount.ebaoAccount.available)
                    + "元");
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
