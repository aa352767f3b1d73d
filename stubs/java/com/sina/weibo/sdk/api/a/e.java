// Stands in for the Weibo SDK's download listener (a = cancelled).
package com.sina.weibo.sdk.api.a;

public interface e {
	void a();
}
