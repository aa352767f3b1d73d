/*
 * Checks the old bind-card form on click. With a non-empty trimmed card number and a chosen bank,
 * it writes the number into the selected bank model and opens LddYonghuxinxiRenzhengActivity with
 * that model. Otherwise a toast names the missing field, and the card number is checked first.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class NextStepClickListener implements OnClickListener {

	final LddBangdingyinhangkaOldActivity activity;

	NextStepClickListener(LddBangdingyinhangkaOldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String num = activity.cardNumberEdit.getText().toString().trim();
		if (!num.equals("")){
			if (activity.selectedBank != null) {
				Intent intent = new Intent(activity,LddYonghuxinxiRenzhengActivity.class);
				activity.selectedBank.bank_account = num;
				Bundle bundle = new Bundle();
				bundle.putSerializable("YINHANG_MODEL", activity.selectedBank);
				intent.putExtras(bundle);
			
				// The tender context is forwarded only when the caller set tend_check, so the next
				// screen receives the same tenderModel and flag.
				if (activity.getIntent().getBooleanExtra("tend_check", false)) {
					intent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
					intent.putExtra("tend_check", true);
				}
				
				activity.startActivity(intent);
			}else {
				Toast.makeText(activity.getContext(), "请选择开户行", Toast.LENGTH_SHORT).show();
			}

		}else {
			Toast.makeText(activity.getContext(), "请填写卡号", Toast.LENGTH_SHORT).show();
		}
	}
}
