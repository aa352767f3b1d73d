/*
 * Implements the Weibo SDK callback e; its a() shows a short toast with the share_uninstall_str
 * text, using the share factory's activity as context.
 */
package com.android.liduoduo.share;

import android.widget.Toast;

import com.android.liduoduo.R;
import com.sina.weibo.sdk.api.a.e;

class ShareUninstallListener implements e {

	final SinaShareFactory shareFactory;

	ShareUninstallListener(SinaShareFactory shareFactory) {
		this.shareFactory = shareFactory;
	}

	@Override
	public void a() {
		Toast.makeText(shareFactory.activity, R.string.share_uninstall_str, Toast.LENGTH_SHORT).show();
	}

}
