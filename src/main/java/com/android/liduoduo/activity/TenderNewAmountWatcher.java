/*
 * Watches the amount field of LddTenderActivity_new. After each edit it clears the chosen coupon
 * and restyles the submit button according to whether the field is empty; the other two callbacks
 * do nothing.
 */
package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.liduoduo.R;

class TenderNewAmountWatcher implements TextWatcher {
    final LddTenderActivity_new activity;

    TenderNewAmountWatcher(LddTenderActivity_new activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // a changed amount resets the selected coupon
        activity.couponText.setText("选择优惠券>");
        // These values are written on every edit, even one that restores the same amount, so the
        // user must pick a coupon again after any change.
        activity.couponManager.setPositon(10);
        activity.couponManager.setLable("no");
        activity.couponId = "";
        activity.couponAmount = "0";

        // An empty field gets the logbtcolo background colour and any other text gets the
        // tender_blue_shape_style drawable. The button is disabled in both branches.
        if(editable.toString().equals("")) {
            activity.submitButton.setBackgroundColor(this.activity.getResources().getColor(R.color.logbtcolo));
            activity.submitButton.setEnabled(false);
        }
        else {
            activity.submitButton.setBackgroundResource(R.drawable.tender_blue_shape_style);
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
