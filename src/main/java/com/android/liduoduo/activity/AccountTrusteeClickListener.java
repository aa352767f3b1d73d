/*
 * On a click, passes the event key "ACCOUNTclicktuoguan" to Analytics.onEvent, then sends empty
 * message 103 to the real-name activity's handler.
 */
package com.android.liduoduo.activity;

import android.view.View;

class AccountTrusteeClickListener implements View.OnClickListener {
    final LddShimingrenzhengActivity activity;

    AccountTrusteeClickListener(LddShimingrenzhengActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.stats.agent.Analytics.onEvent(this.activity, "ACCOUNTclicktuoguan");
        this.activity.handler.sendEmptyMessage(103);
    }
}
