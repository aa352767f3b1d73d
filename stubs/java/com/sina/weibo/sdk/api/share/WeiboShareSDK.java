// Stands in for the Weibo SDK's share API factory.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		// Fixed answers: zero, false or nothing, whatever the device holds.
		return new IWeiboShareAPI() {
			@Override
			public int b() {
				return 0;
			}

			@Override
			public boolean c() {
				return false;
			}

			@Override
			public boolean a() {
				return false;
			}

			@Override
			public void a(com.sina.weibo.sdk.api.a.e listener) {
			}

			@Override
			public boolean a(SendMultiMessageToWeiboRequest request) {
				return false;
			}
		};
	}
}
