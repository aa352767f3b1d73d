/*
 * Persists one Weibo session in a SharedPreferences file under the uid, access_token and
 * expires_in keys. loadSession rebuilds a token from them, and saveSession overwrites them.
 */
package com.android.liduoduo.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboSessionStore {

	public static Oauth2AccessToken loadSession(Context context) {

		if (context == null) {
			// Callers that use the result at once, as SinaAuthActivity does, must pass a non-null
			// context.
			return null;
		}

		Oauth2AccessToken session = new Oauth2AccessToken();
		SharedPreferences userInfo = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		session.a(userInfo.getString("uid", ""));
		session.b(userInfo.getString("access_token", ""));
		// If nothing has been saved, the token is built from empty strings and 0.
		session.a(userInfo.getLong("expires_in", 0L));

		return session;
	}

	public static void saveSession(Context context, Oauth2AccessToken session) {

		if (context == null || session == null) {
			return;
		}

		SharedPreferences userInfo = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = userInfo.edit();

		editor.putString("uid", session.b());
		editor.putString("access_token", session.c());
		editor.putLong("expires_in", session.d());
		// commit writes synchronously, so a loadSession that runs after this call sees the new
		// values.
		editor.commit();
	}

}
