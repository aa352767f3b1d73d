/*
 * Sets a fresh BankListAdapter on the activity's bankListView when message 103 arrives and
 * bankItems holds at least one item; other message codes are ignored.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.Logger;

class BankListHandler extends Handler {
    final LddYinhangListActivity activity;

    BankListHandler(LddYinhangListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // 103: the bank list has been loaded
        if (message.what == 103) {
            Logger.debug("dev.log", "yinghangList...size..:"
                    + this.activity.bankItems.size());
            // An empty list leaves any earlier adapter in place.
            if (this.activity.bankItems != null && this.activity.bankItems.size() > 0) {
                this.activity.adapter = new BankListAdapter(this.activity);
                this.activity.bankListView.setAdapter(this.activity.adapter);
            }
        }
    }
}
