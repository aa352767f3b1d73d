/*
 * Handles the server reply to a feedback submission from MoreFeedBackActivity. A network failure
 * shows a long toast and logs the throwable. A success body is logged, parsed as JSON, and its
 * "status" string picks the outcome: "1" toasts and finishes the activity, "0" toasts, and "202"
 * and "203" only log. Any other status falls through to a check of the "msg" text. A reply without
 * a "status" key is ignored.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseHandler extends
		com.android.liduoduo.http.LoadingResponseHandler {
	final MoreFeedBackActivity activity;

	FeedbackResponseHandler(MoreFeedBackActivity feedbackActivity,
			Context context) {
		super(context);
		this.activity = feedbackActivity;
	}

	@Override
	public void onFailure(Throwable throwable) {
		super.onFailure(throwable);
		Toast.makeText(activity.context,
				"\u53CD\u9988\u5931\u8D25", Toast.LENGTH_LONG).show();
		Logger.error("dev.log",
				(new StringBuilder("\u53CD\u9988\u9519\u8BEF"))
						.append(throwable.toString()).toString());
	}

	@Override
	public void onSuccess(int i, String s) {
		super.onSuccess(i, s);
		Logger.error(activity.logTag,
				(new StringBuilder("content is:")).append(s)
						.toString());
		DebugToast.logVerbose(
				"\u610F\u89C1\u53CD\u9988", s);
		try {
			JSONObject jsonobject = new JSONObject(s);
			if (jsonobject.has("status")) {
				if (jsonobject.getString("status").equals("1")) {
					Toast.makeText(
							activity.context,
							"\u53CD\u9988\u6210\u529F", Toast.LENGTH_LONG)
							.show();
					// The screen closes only after a confirmed success, while a "0" status leaves
					// it open so the text can be sent again.
					activity.finish();
				} else if (jsonobject.getString("status").equals(
						"0")) {
					Toast.makeText(
							activity.context,
							"\u53CD\u9988\u5931\u8D25", Toast.LENGTH_LONG)
							.show();
				} else if (jsonobject.getString("status").equals(
						"202")) {
					Logger.error(activity.context.getClass()
							.getName(),
							"\u53CD\u9988\u8C03\u7528 \u53C2\u6570\u9519\u8BEF");
				} else if (jsonobject.getString("status").equals(
						"203")) {
					Logger.error(activity.context.getClass()
							.getName(),
							"\u53CD\u9988\u8C03\u7528 \u7528\u6237\u4E0D\u5B58\u5728");
				} else if (jsonobject
						.getString("msg")
						.equals("\u53C2\u6570\u9519\u8BEF\uFF0C\u53C2\u6570\u7F3A\u5C11\u6216\u4E3A\u7A7A")) {
					// This branch is reached only for a status other than 1, 0, 202 or 203. If
					// "msg" is absent, getString throws JSONException, which lands in the catch
					// below.
					DebugToast
							.showToast(
									activity.getContext(),
									"\u53CD\u9988\u6D88\u606F\u4E0D\u80FD\u4E3A\u7A7A");
				}
			}
		} catch (JSONException jsonexception) {
			// A body that is not JSON is only logged and printed, and the user sees no toast.
			Logger.error(
					"dev.log",
					(new StringBuilder("\u53CD\u9988\u5F02\u5E38"))
							.append(jsonexception.toString())
							.toString());
			jsonexception.printStackTrace();
		}
	}
}
