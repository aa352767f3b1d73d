// Stands in for the Weibo SDK's utility: a() a unique id.
package com.sina.weibo.sdk.c;

import java.util.UUID;

public class g {
	public static String a() {
		return UUID.randomUUID().toString();
	}
}
