// Stands in for ThinkAndroid's bitmap callback handler: holds the placeholder image.
package com.ta.util.a;

import android.content.Context;

public class b {
	int loadingImage;

	public void a(Context context, int resId) {
		loadingImage = resId;
	}
}
