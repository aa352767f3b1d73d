/*
 * Handles the server reply for one page of transaction records. On success it drops the previous
 * totalList and, when status is 1, parses the "data" array into a new one. It clears dataList for
 * page 1 and posts message 1281 so JiaoyijiluHandler appends the page. The pull-to-refresh then
 * ends with code 0 on success or 1 otherwise, and the loading view is hidden.
 */
package com.android.liduoduo.activity;

import android.content.Context;

import com.android.liduoduo.model.JiaoyijiluItem;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

class JiaoyijiluResponseHandler extends
		com.android.liduoduo.http.LoadingResponseHandler {
	final MyJiaoyijiluActivity activity;

	JiaoyijiluResponseHandler(
			MyJiaoyijiluActivity jiaoyijiluActivity,
			Context context) {
		super(context);
		this.activity = jiaoyijiluActivity;
	}

	@Override
	public void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
		Logger.debug(
				"dev.log",
				(new StringBuilder(
						"jiaoyijilu ..failure..content:"))
						.append(s).toString());
		if (activity.pageCounter != 1) {
			activity.refreshLayout.refreshFinish(1);
		}
		hideLoading();
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			Logger.debug(
					"dev.log",
					(new StringBuilder("jiaoyijilu ....content:"))
							.append(s).toString());
			JSONObject jsonobject = new JSONObject(s);
			if (activity.totalList != null) {
				activity.totalList.clear();
				activity.totalList = null;
			}
			if (jsonobject.has("status")
					&& ((Integer) jsonobject.get("status")).intValue() == 1) {
				activity.totalList = JsonUtils
						.parseList(
								s,
								null,
								"data",
								JiaoyijiluItem.class);
				// Clearing dataList here, before the message is posted, makes page 1 replace the
				// list while later pages are appended by the handler.
				if (activity.pageNumber == 1)
					activity.dataList.clear();
				activity.handler
						.sendEmptyMessage(1281);
				activity.refreshLayout.refreshFinish(0);
			} else {
				activity.refreshLayout.refreshFinish(1);
			}
			hideLoading();
		} catch (Exception exception) {
			hideLoading();
			activity.refreshLayout.refreshFinish(1);
		}
	}
}
