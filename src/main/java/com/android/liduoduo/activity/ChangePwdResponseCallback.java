/*
 * Processes the password-change reply. On status 1 it logs in again through autoLogin, using the
 * stored test phone and the new password. In every reply it can parse, it then shows the reply's
 * msg as a toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class ChangePwdResponseCallback extends LoadingResponseHandler {

    ChangePwdResponseCallback(ChangePwdHandler handler, Context context, String password) { 
    	super(context);
    	this.handler = handler;
    	newPassword = password;
    }

    final ChangePwdHandler handler;
	
    /**
     * Kept so the automatic login after a successful change uses the password just sent, not one
     * read from the form again.
     */
    private final String newPassword;
    
	@Override
    public void onFailure(Throwable error, String content) {
		Logger.debug("dev.log", "register..failure:"+error.toString());
		DebugToast.showToast(handler.activity.context, "修改失败");
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		Logger.debug("dev.log", "doSetLoginPwd..content:"+content);
		// content is a json string
		try {
			JSONObject json = new JSONObject(content);
			if (json.has("status")) {
				// The cast expects status to be a JSON integer; any other type, or a missing msg,
				// throws into the empty catch, so no toast appears.
				boolean status = (Integer)json.get("status") == 1;
				if(status){
					handler.activity.autoLogin(UserPrefs.getInstance(handler.activity.getContext()).getTestPhone(), newPassword);
				}
			}
			DebugToast.showToast(handler.activity.context, json.get("msg").toString());
		} catch (Exception e) {

		}
	}
}
