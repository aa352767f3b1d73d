/*
 * Loads account data for LddTenderActivity. On success it builds a new MyAccount, fills its
 * ebaoAccount from "data.ebpayAccount" and its oldAccount from "data.oldAccount", and then shows
 * the ebaoAccount available balance in balanceText, formatted by formatTwoDecimals and followed by
 * 元. A failure is logged under the activity's tag.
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

class TenderMoneyDataHandler extends LoadingResponseHandler {
    final LddTenderActivity activity;

    TenderMoneyDataHandler(LddTenderActivity activity, Context context) {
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
        Logger.error(this.activity.tag, "enter initMoneyData content is:" + content);
        try {
            // myAccount is replaced before parsing starts. If a parse then fails, the activity
            // holds this new, partly filled MyAccount instead of the one loaded earlier.
            this.activity.myAccount = new MyAccount();
            List ebaoPath = new ArrayList();
            ebaoPath.add("data");
            ebaoPath.add("ebpayAccount");

            List oldPath = new ArrayList();
            oldPath.add("data");
            oldPath.add("oldAccount");

            this.activity.myAccount.ebaoAccount = ((EbaoAccount) JsonUtils
                    .parseObject(content, ebaoPath, "", EbaoAccount.class));
            this.activity.myAccount.oldAccount = ((OldAccount) JsonUtils.parseObject(
                    content, oldPath, "", OldAccount.class));
            // This runs only when both parses succeed. Any exception before it is printed and the
            // old balance text stays on screen.
            this.activity.balanceText.setText(TextHighlighter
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
