/*
 * Click listener for AccountdetialActivity that opens MyJifenshangchengActivity when the host's
 * rightText view is clicked and ignores clicks on any other view.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class AccountDetailClickListener implements View.OnClickListener {

    AccountDetailClickListener(AccountdetialActivity host) {
        this.activity = host; 
    }

    final AccountdetialActivity activity;
	
	@Override
	public void onClick(View view) {
		if (view == activity.rightText) {
            Intent intent = new Intent(activity,MyJifenshangchengActivity.class);
            activity.startActivity(intent);
        }
	}

}
