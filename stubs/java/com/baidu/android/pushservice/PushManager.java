// Stands in for Baidu push's PushManager: its push service cannot be had. startWork binds this install as the
// service does: an app id, user id and channel id made on the install's first start and kept in the app's
// preferences, handed to the app's push receiver (the manifest's RECEIVE action) as a bind.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences ids = context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
		// Baidu's service gets these ids from its push server; here they are random and made
		// locally.
		if (!ids.contains("channel_id")) {
			Random random = new Random();
			ids.edit().putString("appid", String.valueOf(1000000 + random.nextInt(9000000)))
					.putString("user_id", String.valueOf(random.nextLong() >>> 1))
					.putString("channel_id", String.valueOf(random.nextLong() >>> 1)).commit();
		}
		// the service refuses a bind without an API key (30602: a wrong request parameter)
		boolean ok = loginType == PushConstants.LOGIN_TYPE_API_KEY && !TextUtils.isEmpty(apiKey);
		context.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE")
				.setPackage(context.getPackageName()).putExtra("method", "bind").putExtra("error_code", ok ? 0 : 30602)
				.putExtra("appid", ids.getString("appid", null)).putExtra("user_id", ids.getString("user_id", null))
				.putExtra("channel_id", ids.getString("channel_id", null))
				.putExtra("request_id", Long.toString(System.currentTimeMillis())));
	}
}
