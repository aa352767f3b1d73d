/*
 * Handles the tender result reply for the account-manager screen and closes that activity when the
 * body parses and carries a status of 1. Any other status, a missing status or a parse error is
 * ignored after the body is logged, and failures go only to the base class.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

// 投标结果明细
class TenderResultHandler extends LoadingResponseHandler {
	final LddAccountManagerActivity activity;

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);		
	}
	
	TenderResultHandler(LddAccountManagerActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		Logger.error("app.log", "tender..result.. content is:" + content);
		JSONObject jsObj;
		try {
			jsObj = new JSONObject(content);
			if (jsObj.has("status")) {
				if (jsObj.getInt("status") == 1) {
					this.activity.finish();
				}
			}
		} catch (Exception e) {
			
		}
	}
}
