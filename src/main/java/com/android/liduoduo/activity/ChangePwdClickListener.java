/*
 * Checks the three password fields of LddChangeLoginPwdActivity and, when they pass, posts message
 * 103 to the activity's handler, which sends the change request.
 */
package com.android.liduoduo.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.liduoduo.R;
import com.android.liduoduo.util.DebugToast;

class ChangePwdClickListener implements View.OnClickListener{

    ChangePwdClickListener(LddChangeLoginPwdActivity activity) { 
        this. activity = activity; 
    }

    final LddChangeLoginPwdActivity activity;
	
	@Override
	public void onClick(View view) {
		String oldPwd = activity.oldPwdEdit.getText().toString();
		String newPwd = activity.newPwdEdit.getText().toString();
		String reNewPwd = activity.confirmPwdEdit.getText().toString();
		// The checks run in order and only the first failure is reported: empty old password, then
		// empty new password, then a mismatched confirmation. Example: old "a", new "b" and
		// confirm "c" shows only the mismatch reminder.
		if(TextUtils.isEmpty(oldPwd)){
			DebugToast.showToast(activity.context, activity.getResources().getString(R.string.old_pwd_empty_reminder));
		}else if(TextUtils.isEmpty(newPwd)){
			DebugToast.showToast(activity.context, activity.getResources().getString(R.string.pwd_empty_reminder));
		}else if(!TextUtils.isEmpty(newPwd)&&newPwd.equals(reNewPwd)){
			activity.handler.sendEmptyMessage(103);
		}else if(!newPwd.equals(reNewPwd)){
			DebugToast.showToast(activity.context, activity.getResources().getString(R.string.pwd_error_equal));
		}
	}

}
