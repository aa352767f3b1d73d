/*
 * Handles the server reply to a bank-card bind request for LddBangdingyinhangkaActivity. When the
 * JSON body has status 1 it sets RESULT_OK on that activity and finishes it. Any other status, a
 * missing status or content that cannot be parsed leaves the screen open with no message.
 */
package com.android.liduoduo.activity;

import android.app.Activity;
import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class BankBindHandler extends LoadingResponseHandler {
    final LddBangdingyinhangkaActivity activity;

    BankBindHandler(LddBangdingyinhangkaActivity lddBangdingyinhangkaActivity,
			Context context) {
		super(context);
		this.activity = lddBangdingyinhangkaActivity;
	}
    @Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}
	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		Logger.error("jack.log","绑定tender..result.. content is:" + content);
		try {
			JSONObject json = new JSONObject(content);
			if(!json.has("status") || json.getInt("status") != 1)
				return;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} catch (Exception e) {
		}
	}
}
