/*
 * On a click, opens a ChargeDialog built from the context and the available balance of the
 * activity's ebaoAccount.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.widgets.ChargeDialog;

class TenderBalanceClickListener implements View.OnClickListener {
    final LddTenderActivity activity;

    TenderBalanceClickListener(LddTenderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If myAccount or its ebaoAccount is still null, the exception is swallowed and nothing is
        // shown.
        try {
            ChargeDialog dialog = new ChargeDialog(
                    this.activity.getContext(),
                    this.activity.myAccount.ebaoAccount.available);
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
