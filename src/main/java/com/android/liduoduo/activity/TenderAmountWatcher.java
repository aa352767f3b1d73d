package com.android.liduoduo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.liduoduo.R;

/**
 * Checks the typed tender amount against the minimum step and the investable limit on every
 * change.
 */
class TenderAmountWatcher implements TextWatcher {
    final LddTenderActivity activity;

    TenderAmountWatcher(LddTenderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if(!TextUtils.isEmpty(text)) {
            // The amount is read as a double, as the tender button reads it, so "100.5" or a
            // number beyond int range gets the tip below instead of throwing.
            double amount = Double.parseDouble(text.toString());
            int initial = Integer.parseInt(this.activity.product.getInitial());
            // the amount must be a multiple of the minimum tender amount
            if(amount % initial != 0) {
                this.activity.amountTipText.setText("输入金额为" + this.activity.product.getInitial() + "的整数倍");
                this.activity.amountTipText.setVisibility(View.VISIBLE);
            }
            else if(Double.parseDouble(text.toString()) > Double.parseDouble(this.activity.product.getKetoujine())) {
                this.activity.amountTipText.setText(this.activity.getResources().getString(R.string.tender_touzijine_chaoguo_str));
                this.activity.amountTipText.setVisibility(View.VISIBLE);
            }
            else {
                this.activity.amountTipText.setVisibility(View.GONE);
                this.activity.handleValidAmount(text.toString());
            }
        }
        else {
            this.activity.amountTipText.setVisibility(View.GONE);
        }
    }
}
