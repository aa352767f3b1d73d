// Stands in for ThinkAndroid's bitmap download handler; its size hint is not used.
package com.ta.util.a;

import android.content.Context;

public class c {
	public c(Context context, int width, int height) {
	}
}
