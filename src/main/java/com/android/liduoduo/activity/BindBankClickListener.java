/*
 * Sends the bind-bank entry request on click, throttled through the activity's timestamp field,
 * and hands the reply to BindBankResponseHandler.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.liduoduo.http.LiduoduoApi;

class BindBankClickListener implements OnClickListener {
	final LddBangdingyinhangkaActivity activity;

	BindBankClickListener(LddBangdingyinhangkaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.stats.agent.Analytics.onEvent(activity,"BKbind");
		long now = System.currentTimeMillis();
		// A tap 4000 ms after the last accepted one is dropped, but the stats event above has
		// already been logged.
		if (now - activity.timestamp < 5000L)
			return;
		activity.timestamp = now;
		// 进入绑定页
		LiduoduoApi.getInstance(activity.getContext()).getBindBankIndex(
				new BindBankResponseHandler(this, activity.getContext()));
	}
}
