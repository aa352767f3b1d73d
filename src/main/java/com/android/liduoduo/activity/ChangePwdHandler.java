/*
 * Handler that, on message 103 from ChangePwdClickListener, reads the old and new passwords from
 * the activity again and calls changePassword, passing the new password to
 * ChangePwdResponseCallback for the login that follows.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.http.LiduoduoApi;

class ChangePwdHandler extends Handler {

    ChangePwdHandler(LddChangeLoginPwdActivity activity) { 
    	this.activity = activity;
    }

    final LddChangeLoginPwdActivity activity;
	
	@Override
    public void handleMessage(Message msg) {
        if (msg.what == 103) {
            String oldPwd = activity.oldPwdEdit.getText().toString();
            final String newPwd = activity.newPwdEdit.getText().toString();
            LiduoduoApi.getInstance(activity.getContext()).changePassword(newPwd, oldPwd, new ChangePwdResponseCallback(this, activity.getContext(), newPwd));
        }
    }

}
