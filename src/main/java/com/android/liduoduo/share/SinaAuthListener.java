/*
 * Handles the Weibo SSO outcome for SinaAuthActivity. Each path shows a toast. Cancel, error and a
 * rejected token finish the activity here, while success goes through shareToSina, which finishes
 * it.
 */
package com.android.liduoduo.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthListener implements WeiboAuthListener {
	final SinaAuthActivity owner;

	SinaAuthListener(SinaAuthActivity activity) {
		owner = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(this.owner.activity, R.string.share_auth_cancel,
				Toast.LENGTH_LONG).show();
		owner.finish();
	}

	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		owner.authToken = Oauth2AccessToken.parseAccessToken(values);

		// The session is saved only after this a() check passes, so a rejected token is never
		// stored.
		if (owner.authToken.a()) {
			// 保存 Token 到 SharedPreferences
			WeiboSessionStore.saveSession(owner.activity, owner.authToken);
			Toast.makeText(this.owner.activity, R.string.share_auth_success,
					Toast.LENGTH_SHORT).show();
			owner.shareToSina();
		} else {
			// If the response includes a code, it is appended to the failure text; for example,
			// code "x1" adds "\nObtained the code: x1".
			String code = values.getString("code");
			String message = owner.getString(R.string.share_auth_fail);
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(this.owner.activity, message, Toast.LENGTH_LONG)
					.show();

			owner.finish();
		}

	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(
				this.owner.activity,
				R.string.share_auth_fail,
				Toast.LENGTH_LONG).show();
		owner.finish();
	}
}
