// Stands in for the Weibo SDK's access token: uid, token and expiry time.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		if (values != null) {
			t.a(values.getString("uid", ""));
			t.b(values.getString("access_token", ""));
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn)) {
				t.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
			}
		}
		return t;
	}

	/** Valid when a token is held and has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expiresTime;
	}
}
