/*
 * Validates the amount typed into LddTixianActivity's withdrawEdit and then starts the withdrawal
 * request, with YibaoWithdrawHandler taking the reply. The checks run in order: the text is
 * non-empty, the amount is not above the ebaoAccount available balance, the amount is at least
 * 100, and at least 5000 ms have passed since the last request, kept in the activity's
 * lastUpdateTime.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

class WithdrawClickListener implements View.OnClickListener {
    final LddTixianActivity activity;

    WithdrawClickListener(LddTixianActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.stats.agent.Analytics.onEvent(activity, "TXonclick");
        if (this.activity.withdrawEdit.getText().toString().trim().equals("")) {
            DebugToast.showToast(this.activity, "提现金额不能为空");
        } else {
            long now = System.currentTimeMillis();
            double amount = 0;
            try {
                amount = Double.parseDouble(this.activity.withdrawEdit
                        .getText().toString().trim());
            } catch (NumberFormatException e) {
                // text that is no number, such as a lone ".", counts as 0 and is refused below
            }
            try {
                Logger.warn("dev.log", "tixian...keyongyue..:"
                        + this.activity.account.ebaoAccount.available);

                // If the account or its balance is missing or not a number, the exception is
                // printed and this check is skipped, so the amount goes on to the minimum check.
                if (amount > Double.parseDouble(this.activity.account.ebaoAccount.available)) {
                    DebugToast.showToast(this.activity, "提现金额不能大于可用余额");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (amount < 100.0) {
                try {
                    DebugToast.showToast(this.activity, "提现金额不能小于100元");
                    return;
                } catch (Exception ignored) {
                }
            }
            // ignore repeated taps within 5 seconds
            if (now - this.activity.lastUpdateTime >= 5000L) {
                this.activity.lastUpdateTime = now;
                try {
                    Logger.warn("dev.log", "tixian...model:"
                            + this.activity.bankModel.toString());
                    // The amount is sent as String.valueOf(double), so typing "150" sends "150.0".
                    LiduoduoApi.getInstance(this.activity.getContext())
                            .withdraw(String.valueOf(amount),
                                    new YibaoWithdrawHandler(this, this.activity
                                            .getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
