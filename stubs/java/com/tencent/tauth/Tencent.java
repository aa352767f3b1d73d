// Stands in for the QQ SDK's entry: with no QQ app, a share is cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void a(Activity activity, Bundle params, IUiListener listener) {
		listener.onCancel();
	}
}
