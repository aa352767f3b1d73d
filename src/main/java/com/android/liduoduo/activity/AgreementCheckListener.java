package com.android.liduoduo.activity;

import android.widget.CompoundButton;

/**
 * Stores agreement acceptance and refreshes the next button to match.
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterOnePhoneActivity activity;

    AgreementCheckListener(RegisterOnePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        activity.protocolAccepted = arg1;
        activity.updateNextButton();
    }
}
