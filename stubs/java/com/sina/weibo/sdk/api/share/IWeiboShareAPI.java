// Stands in for the Weibo SDK's share API: b() supported API level, c() register, a() installed,
// a(listener) download listener, a(request) send. The stand-in reports no Weibo app.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
	int b();

	boolean c();

	boolean a();

	void a(com.sina.weibo.sdk.api.a.e listener);

	boolean a(SendMultiMessageToWeiboRequest request);
}
