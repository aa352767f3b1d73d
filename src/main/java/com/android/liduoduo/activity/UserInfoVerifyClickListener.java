/*
 * Validates the identity form and submits the bank-card bind together with a payment. Checks run
 * in a fixed order and stop at the first failure with a toast. The request is sent only after the
 * SMS step has stored paySmsModel, whose token and out_trade_no go with the entered code. The
 * reply goes to BindBankCardResponseHandler.
 */
package com.android.liduoduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.http.LiduoduoApi;

//用户身份验证点击事件监听器
class UserInfoVerifyClickListener implements View.OnClickListener {
	
	final LddYonghuxinxiRenzhengActivity activity;

	UserInfoVerifyClickListener(LddYonghuxinxiRenzhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		final String name = activity.nameInput.getText().toString().trim();
		final String cardId = activity.idInput.getText().toString().trim();
		final String phoneId = activity.phoneInput.getText().toString().trim();//手机号码
		final String yanzheng = activity.codeInput.getText().toString().trim();
		final String amountStr = activity.amountInput.getText().toString().trim();
		
		double txAmount = 0;
		
		// An empty amount is reported before any other field, so an empty name is not flagged
		// until an amount is entered.
		if (TextUtils.isEmpty(amountStr)) {
			Toast.makeText(activity.getContext(), "充值金额不能为空", Toast.LENGTH_LONG).show();
		} else {
			try {
				txAmount = Double.parseDouble(amountStr);
			} catch (NumberFormatException e) {
				// text that is no number, such as a lone ".", counts as 0 and is refused below
			}
			if (name.equals("")) {
				Toast.makeText(activity.getContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
			} else if (cardId.equals("")) {
				Toast.makeText(activity.getContext(), "身份证号不能为空", Toast.LENGTH_SHORT).show();
			} else if (txAmount < 1) {
				Toast.makeText(activity.getContext(), "充值金额不能小于1元", Toast.LENGTH_SHORT).show();
			} else if (txAmount > 100) {
				Toast.makeText(activity.getContext(), "充值金额不能大于100元", Toast.LENGTH_SHORT).show();
			} else if (phoneId.equals("")) {
				Toast.makeText(activity.getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else if (yanzheng.equals("")) {
				Toast.makeText(activity.getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (activity.paySmsModel != null) {
					// The amount is sent as the double's text, so an input of 50 goes as "50.0".
					LiduoduoApi.getInstance(activity.getContext()).pay(true, activity.bankCard.bank_code,
							activity.bankCard.bank_account, name, cardId, "01", phoneId, activity.paySmsModel.token,
							activity.paySmsModel.out_trade_no, yanzheng, txAmount + "",
							new BindBankCardResponseHandler(UserInfoVerifyClickListener.this, activity.getContext()));
				} else {
					Toast.makeText(activity.getContext(), "验证码错误", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
