// Stands in for Baidu push's constants: the login type that PushManager.startWork is called with.
package com.baidu.android.pushservice;

public class PushConstants {
	public static final int LOGIN_TYPE_API_KEY = 0;
}
