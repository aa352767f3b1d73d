/*
 * Mirrors the agreement checkbox into the registration activity's protocolAccepted flag, then has
 * the activity refresh its next button. The flag is set first because the refresh depends on it.
 */
package com.android.liduoduo.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterOnePhoneActivity activity;

    AgreementCheckListener(RegisterOnePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.protocolAccepted = isChecked;
        activity.updateNextButton();
    }
}
