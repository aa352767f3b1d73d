// Stands in for the QQ SDK's auth client; it is only held.
package com.tencent.connect.b;

import android.content.Context;

public class s {
	public static s a(String appId, Context context) {
		return new s();
	}
}
