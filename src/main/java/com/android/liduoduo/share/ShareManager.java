/*
 * Lazily created singleton that maps a destination code to a new share target.
 */
package com.android.liduoduo.share;

import android.app.Activity;

public class ShareManager {

	private static ShareManager instance;
	private ShareDataListener factory;

	private ShareManager() {
	}

	public static ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

	/**
	 * Each known code builds a fresh target; for example, 4099 gives FriendsShareFactory. Any
	 * other code leaves factory as it was, returning the previous target, or null on the first
	 * call.
	 */
	public ShareDataListener createFactory(Activity activity, int dest) {
		switch (dest) {
		// 分享到微博
		case 4097:
			factory = new SinaShareFactory(activity);
			break;

		// 分享到微信
		case 4098:
			factory = new WXShareFactory(activity);
			break;

		case 4099:
			factory = new FriendsShareFactory(activity);
			break;

		// 分享到qq空间
		case 4100:
			factory = new QQZoneFactory(activity);
			break;
		}

		return factory;
	}
}
