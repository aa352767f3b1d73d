/*
 * Submit handler for the set-login-password screen: an empty password shows the empty-password
 * reminder, a password equal to its confirmation posts message 103 to the activity's handler, and
 * anything else shows the mismatch reminder.
 */
package com.android.liduoduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.R;

class SetLoginPwdClickListener implements View.OnClickListener {
		final LddSetLoginPwdActivity activity;

		SetLoginPwdClickListener(LddSetLoginPwdActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			String pwd=activity.newPwdInput.getText().toString();
			String confirmPwd=activity.confirmPwdInput.getText().toString();
			if(TextUtils.isEmpty(pwd)){
				Toast.makeText(activity.context, activity.getResources()
						.getString(R.string.pwd_empty_reminder), Toast.LENGTH_LONG).show();
			}else if(!TextUtils.isEmpty(pwd)&&pwd.equals(confirmPwd)){
				activity.handler.sendEmptyMessage(103);
			}else{
				// Also reached when the password is non-empty and the confirmation is empty, which
				// counts as a mismatch.
				if(!pwd.equals(confirmPwd)){
					Toast.makeText(activity.context, activity.getResources().getString(R.string.pwd_error_equal),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
