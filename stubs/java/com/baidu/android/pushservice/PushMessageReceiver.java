// Stands in for the Baidu push receiver: hands each broadcast, by its action, to a callback.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String TAG = "PushMessageReceiver";

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	/** Actions (the service's RECEIVE names it in "method") "bind", "message", "notification_arrived" and "notification_clicked"; others are ignored. */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only four callbacks are reached here: onUnbind and the tag callbacks never run in this
		// stub, while the real Baidu receiver calls them when those requests finish.
		String action = String.valueOf(intent.hasExtra("method") ? intent.getStringExtra("method") : intent.getAction());
		String title = intent.getStringExtra("title");
		String description = intent.getStringExtra("description");
		String custom = intent.getStringExtra("custom_content");
		if (action.equals("bind")) {
			onBind(context, intent.getIntExtra("error_code", 0), intent.getStringExtra("appid"),
					intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
					intent.getStringExtra("request_id"));
		} else if (action.equals("message")) {
			onMessage(context, intent.getStringExtra("message"), custom);
		} else if (action.equals("notification_arrived")) {
			onNotificationArrived(context, title, description, custom);
		} else if (action.equals("notification_clicked")) {
			onNotificationClicked(context, title, description, custom);
		}
	}
}
