/*
 * Handles the server reply to the pay request that RechargeClickListener sends, using the loading
 * indicator from LoadingResponseHandler. A failed request hides the indicator and finishes the
 * flow activities. A reply with status 1 shows a success toast and also finishes them. Any other
 * reply shows the server's error text, and a reply that cannot be parsed shows a generic failure
 * toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class BindBankCardResponseCallback extends LoadingResponseHandler {

	BindBankCardResponseCallback(RechargeClickListener clickListener,
			Context context) {
		super(context);
		this.clickListener = clickListener;
	}

	final RechargeClickListener clickListener;

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.debug("dev.log",
				"bindYinhangka..onFailure..content:" + content);
		hideLoading();
		ActivityStack.finishFlowActivities();

	}

	@Override
	public void onSuccess(String content) {
		Logger.debug("dev.log", "bindYinhangka.2..content:" + content);
		try {
			hideLoading();
			JSONObject json = new JSONObject(content);
			if (json.has("status") && json.getInt("status") == 1) {// 充值成功
				Toast.makeText(clickListener.activity.getContext(), "充值成功",
						Toast.LENGTH_SHORT).show();
				ActivityStack.finishFlowActivities();
				return;
			}
			// The error text comes from data.error_message; if data or that key is missing, the
			// top-level msg is shown instead.
			try {
				org.json.JSONObject errorJson = json.getJSONObject("data");
				Toast.makeText(clickListener.activity.getContext(),
						errorJson.getString("error_message"), Toast.LENGTH_SHORT)
						.show();
			} catch (Exception e) {
				Toast.makeText(clickListener.activity.getContext(),
						json.getString("msg"), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Toast.makeText(clickListener.activity.getContext(), "充值失败",
					Toast.LENGTH_SHORT).show();
		}

	}
}
