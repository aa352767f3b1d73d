package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler that reads status and msg: status 1 goes to onSuccess(String), any other status
 * and a failed request to onError.
 */
abstract class RequestCallback extends LoadingResponseHandler {

	RequestCallback(Context context) {
		super(context);
	}

	public abstract void onError(int status, String message);

	@Override
	public void onSuccess(int statusCode, String content) {
		hideLoading();
		try {
			// Missing or non-numeric status reads as 0 through optInt, so it goes to onError with
			// the reply's msg.
			JSONObject json = new JSONObject(content);
			int status = json.optInt("status");
			if (status == 1) {
				onSuccess(content);
			} else {
				onError(status, json.optString("msg"));
			}
		} catch (JSONException e) {
			// Text that isn't JSON reports status -1, the same code a failed request uses.
			onError(-1, "数据解析失败");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		onError(-1, "网络连接失败，请检查网络");
	}
}
