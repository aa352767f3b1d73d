/*
 * Handler for MyJifenshangchengActivity: on message 1283 it logs the list size and, when dataList
 * has items, sets a fresh GoodlistAdapter on the list view.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.Logger;

class GoodsListHandler extends Handler {
	final MyJifenshangchengActivity activity;

	GoodsListHandler(MyJifenshangchengActivity jifenshangchengActivity) {
		super();
		this.activity = jifenshangchengActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1283) {
			Logger.debug(
					"dev.log",
					(new StringBuilder(
							"jifen shangcheng ..mGoodlistItems:"))
							.append(activity.dataList.size()).toString());
			if (activity.dataList != null
					&& activity.dataList.size() > 0) {
				// A new adapter is built on each message rather than notifying the old one, and an
				// empty list leaves the current adapter in place.
				activity.adapter = new GoodlistAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
			}
		}
	}
}
