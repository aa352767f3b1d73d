/*
 * Shows the msg field of the SMS-code reply in a centered short toast stored on the password-reset
 * activity, reusing that Toast object when one already exists. On success, a msg exactly equal to
 * one fixed success text starts a CheckCodeTimer on the send-code button. Any other message, or a
 * parse error, starts nothing.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.CheckCodeTimer;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeHandler extends LoadingResponseHandler {
	final Forgetpass_newActivity activity;

	SmsCodeHandler(Forgetpass_newActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		try {
			// The failure body is parsed as JSON to get its msg; if it is not JSON, the error is
			// printed and no toast appears, but the base onFailure still runs afterwards.
			JSONObject jsObj = new JSONObject(content);
			if (this.activity.toast == null)
				this.activity.toast = Toast.makeText(this.activity, jsObj
						.getString("msg"), Toast.LENGTH_SHORT);
			else {
				this.activity.toast.setText
						(jsObj.getString("msg"));
				this.activity.toast.setDuration(Toast.LENGTH_SHORT);
			}
			this.activity.toast
					.setGravity(Gravity.CENTER, 0, 0);
			this.activity.toast.show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		super.onFailure(error, content);
	}
		
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject jsObj = new JSONObject(content);
			if (this.activity.toast == null)
				this.activity.toast = Toast.makeText(this.activity, jsObj
						.getString("msg"), Toast.LENGTH_SHORT);
			else {
				this.activity.toast.setText(jsObj.getString
						("msg"));
				this.activity.toast.setDuration(Toast.LENGTH_SHORT);
			}
			this.activity.toast
					.setGravity(Gravity.CENTER, 0, 0);
			this.activity.toast.show();
			Log.v("1234", "" + jsObj.getString("msg"));
			// The timer starts only on an exact match with this text, so any change in the reply's
			// wording stops it from starting.
			if (jsObj.getString("msg").equals("短信验证码发送成功！")) {
				
				CheckCodeTimer timer = new CheckCodeTimer(this.activity
						, this.activity.sendCodeButton);
				timer.start();
			}
		} catch (Exception e) {
		}
	}
}
