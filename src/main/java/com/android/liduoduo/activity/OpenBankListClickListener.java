/*
 * Opens the bank list from the old bind-card activity and waits for a result.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 跳转到开户行列表
 */
class OpenBankListClickListener implements OnClickListener {
    final LddBangdingyinhangkaOldActivity activity;

    OpenBankListClickListener(LddBangdingyinhangkaOldActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LddYinhangListActivity.class);
        // The chosen result comes back to the activity's onActivityResult tagged with request code
        // 0x402.
        activity.startActivityForResult(intent, 0x402);
    }
}
