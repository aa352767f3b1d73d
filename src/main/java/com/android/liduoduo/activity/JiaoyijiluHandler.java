/*
 * Applies a loaded page of transaction records when JiaoyijiluResponseHandler posts message 1281.
 * Records in totalList are appended to dataList. The adapter is created on the first page and only
 * notified after that.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.android.liduoduo.R;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

class JiaoyijiluHandler extends Handler {
	final MyJiaoyijiluActivity activity;

	JiaoyijiluHandler(MyJiaoyijiluActivity jiaoyijiluActivity) {
		super();
		this.activity = jiaoyijiluActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 1281: {
			Logger.debug("dev.log", (new StringBuilder(
					"jifen history ..mTestJiaoyijiluList:"))
					.append(activity.totalList.size()).toString());
			// A null or empty totalList appends nothing, and the no-data toast appears only if
			// dataList is also empty, so a later empty page keeps the earlier rows without a
			// message.
			if (activity.totalList != null
					&& activity.totalList.size() > 0) {
				activity.dataList.addAll(activity.totalList);
				if (activity.adapter == null) {
					activity.adapter = new JiaoyijiluAdapter(activity);
					activity.listView
							.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.lineView.setVisibility(View.VISIBLE);
			} else {
				if (activity.dataList == null
						|| activity.dataList.size() <= 0) {
					DebugToast.showToast(activity,
							activity.getResources()
									.getString(
											R.string.no_data_str));
				}
			}
		}
		}
	}
}
