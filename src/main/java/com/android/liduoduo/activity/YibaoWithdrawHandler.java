/*
 * Takes the reply to the withdrawal request started by WithdrawClickListener and reaches the
 * activity through that listener. On status 1 it sets needRefresh, keeps data's "requestNo" in
 * withdrawParam and opens CommonH5Activity titled 提现 at the "info" URL. Any exception, such as a
 * missing key, shows a retry-later toast. Other statuses return silently, and a network failure is
 * only logged.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class YibaoWithdrawHandler extends LoadingResponseHandler {
    final WithdrawClickListener clickListener;

    YibaoWithdrawHandler(WithdrawClickListener clickListener, Context context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Logger.debug("dev.log", "tixian..onFailure..content:" + content);
    }

    @Override
    public void onSuccess(String content) {
        Logger.warn("dev.log", "yibao tixian..content:" + content);
        try {
            JSONObject result = new JSONObject(content);
            if (!result.has("status") || result.getInt("status") != 1) {
                return;
            }

            // The key here is "requestNo", unlike the "requst_no" read in the tender replies.
            JSONObject data = new JSONObject(result.getString("data"));
            this.clickListener.activity.needRefresh = true;
            this.clickListener.activity.withdrawParam = data
                    .getString("requestNo");
            Intent intent = new Intent(this.clickListener.activity,
                    CommonH5Activity.class);
            intent.putExtra("title", "提现");
            intent.putExtra("url", data.getString("info"));
            // needRefresh and withdrawParam are already set before the page opens. If
            // startActivity throws, they stay set even though the toast reports a failure.
            this.clickListener.activity.getContext().startActivity(intent);
        } catch (Exception e) {
            DebugToast.showToast(this.clickListener.activity,
                    "数据获取失败，请稍后重试");
            e.printStackTrace();
        }
    }
}
