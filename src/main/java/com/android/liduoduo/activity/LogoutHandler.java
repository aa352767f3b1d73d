/*
 * Handles the logout reply for the account-manager screen. A status of 1 clears every saved
 * preference and sets logoutStatus to 1. Any other status, or a reply that cannot be parsed, sets
 * it to 0 and shows a toast. onSuccess always ends by calling goHome with that status, while
 * onFailure only logs and shows a toast and never calls goHome.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

class LogoutHandler extends LoadingResponseHandler {
	final LddAccountManagerActivity activity;
	
	LogoutHandler(LddAccountManagerActivity activity,
			Context context) {
		super(context);
		this.activity = activity;		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Logger.debug("app.log",
				"logout..error....");
		DebugToast.showToast(this.activity, "");
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject jsObj;
			jsObj = new JSONObject(content);
			// This log line reads status without checking that it exists, so a reply without
			// status throws here and takes the catch path, which sets logoutStatus to 0.
			Logger.debug("app.log",
					"logout..content:" + content + "..."
							+ jsObj.has("status") + "..."
							+ jsObj.get("status"));
			if (jsObj.has("status") && ((Integer) jsObj.get("status")).intValue() == 1) {
				Logger.debug("app.log",
						"logout..1");
				UserPrefs.getInstance(this.activity.getContext())
						.clearAll();
				this.activity.logoutStatus = 1;
			} else {
				Logger.debug("app.log",
						"logout..2");
				DebugToast.showToast(this.activity, "");
				this.activity.logoutStatus = 0;
			}
		} catch (Exception e) {
			this.activity.logoutStatus = 0;
			DebugToast.showToast(this.activity, "");
		}

		this.activity.goHome(this.activity.logoutStatus);
	}
}
