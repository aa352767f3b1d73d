/*
 * Handles a server reply for LoginResponseHandler: the body is logged through
 * DebugToast.logVerbose, parsed as JSON, and its "state" is read when present, while a malformed
 * body only prints a stack trace.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.util.DebugToast;

import org.json.JSONException;
import org.json.JSONObject;

class PushRegisterHandler extends
		com.android.liduoduo.http.LoadingResponseHandler {
	final LoginResponseHandler owner;

	PushRegisterHandler(LoginResponseHandler handler,
			Context context) {
		super(context);
		owner = handler;
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		DebugToast.logVerbose("baidupush", s);
		try {
			JSONObject json = new JSONObject(s);
			if (json.has("state")) {
				Integer state = json.getInt("state");
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
