/*
 * On a click, passes "QRCharge" to Analytics.onEvent and opens a ChargeDialog with the available
 * balance of the activity's ebaoAccount.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.widgets.ChargeDialog;

class QrChargeClickListener implements View.OnClickListener {
    final LddTenderActivity_new activity;

    QrChargeClickListener(LddTenderActivity_new activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.stats.agent.Analytics.onEvent(activity, "QRCharge");
        // If myAccount or its ebaoAccount is still null, the exception is swallowed and no dialog
        // appears.
        try {
            ChargeDialog dialog = new ChargeDialog(activity.getContext(), activity.myAccount.ebaoAccount.available);
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
