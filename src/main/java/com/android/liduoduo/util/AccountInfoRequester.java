/*
 * Sends the getHomeIndex request with an AccountInfoCallback, so its result reaches the given
 * Handler as message 1281.
 */
package com.android.liduoduo.util;

import android.content.Context;
import android.os.Handler;

import com.android.liduoduo.http.LiduoduoApi;

public class AccountInfoRequester {

	public static void requestAccountInfo(Context context,
			Handler handler) {
		LiduoduoApi.getInstance(context).getHomeIndex(new AccountInfoCallback(context,handler));
	}

}
