/*
 * Click handler for the auth screen's submit button. It turns one of the activity's orders into a
 * request string and sends it through BindRequest.pay, along with the activity's handler. The
 * activity's payStep picks the order: step 0 sends buildOrder's result, and step 1 checks the
 * bank-number field before sending buildBankOrder's result. Any other step does nothing.
 */
package com.android.liduoduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.pay.BindRequest;
import com.android.liduoduo.pay.DialogUtils;
import com.android.liduoduo.util.Logger;

class AuthSubmitListener implements View.OnClickListener {
	final LddAuthActivity activity;

	AuthSubmitListener(LddAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String xmlRequest;
		if (this.activity.payStep == 0) {
			xmlRequest = DialogUtils.toRequestString(this.activity.buildOrder());
			Logger.error(LddAuthActivity.class.getSimpleName(), xmlRequest);
			// The returned flag is only logged; the activity itself and its handler are what get
			// passed on to BindRequest.
			boolean isBindValidate = new BindRequest().pay(xmlRequest, this.activity.handler, 1,
					this.activity, false);
			Logger.error(LddAuthActivity.class.getSimpleName(), String.valueOf(isBindValidate));
		} else if (this.activity.payStep == 1) {
			EditText et = (EditText) this.activity.findViewById(R.id.activity_pay_bankno);
			// A bank number of 14 or more characters skips the agreement check, so a 16-digit
			// number goes straight to the bank order. A shorter one needs a non-empty agreement
			// number, or the click ends after a toast without sending anything.
			if (et.getText().toString().length() >= 14) {

			} else {
				EditText agree_et = (EditText) this.activity.findViewById(R.id.activity_pay_agree_no);
				if (TextUtils.isEmpty(agree_et.getText().toString())) {
					Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
					return;
				}
			}
			xmlRequest = DialogUtils.toRequestString(this.activity.buildBankOrder());
			Logger.error(LddAuthActivity.class.getSimpleName(), xmlRequest);
			boolean isBing = new BindRequest().pay(xmlRequest, this.activity.handler, 1,
					this.activity, false);
			Logger.error(LddAuthActivity.class.getSimpleName(), String.valueOf(isBing));
		}
	}
}
