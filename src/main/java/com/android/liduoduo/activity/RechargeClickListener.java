/*
 * Checks the recharge amount and SMS code on LddChongzhiActivity. When both pass and an SMS model
 * is present, it sends the pay request with the bound bank card details and the SMS token, and
 * hands the reply to BindBankCardResponseCallback.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.http.LiduoduoApi;

class RechargeClickListener implements View.OnClickListener {

    RechargeClickListener(LddChongzhiActivity activity) { 
        this.activity = activity;
    }

    final LddChongzhiActivity activity;
	
	@Override
	public void onClick(View view) {
    	// An empty field, or text that is not a number such as a lone ".", counts as 0.
    	double amount = 0;
    	try {
    		amount = Double.parseDouble(activity.amountEdit.getText().toString().trim().equals("") ? "0" : activity.amountEdit.getText().toString().trim()) ;
    	} catch (NumberFormatException e) {
    	}
    	String checkCode = activity.checkCodeEdit.getText().toString().trim();
    	// Amounts of 1 or less are rejected, so "1" and the empty field fail while "1.01" passes.
    	if (amount <= 1) {
    		Toast.makeText(activity.getContext(), "充值金额须大于1元", Toast.LENGTH_SHORT).show();
    	} else if (checkCode.equals("")) {
    		Toast.makeText(activity.getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
    	} else {
    		// smsModel supplies the token and out_trade_no; without it no pay call is made and a
    		// wrong-code toast is shown instead.
    		if (activity.smsModel != null) {
    			LiduoduoApi.getInstance(activity.getContext()).pay(true, activity.bankModel.bank_code, activity.bankModel.card_no, activity.bankModel.real_name, activity.bankModel.id_card, "01", activity.bankModel.mobile, activity.smsModel.token, activity.smsModel.out_trade_no, checkCode, amount+"", new BindBankCardResponseCallback(this, activity.getContext()));
    		} else {
    			Toast.makeText(activity.getContext(), "验证码错误", Toast.LENGTH_SHORT).show();
    		}
    	}

	}

}
