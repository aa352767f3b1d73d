// Stands in for ThinkAndroid's density helper: dp to px.
package com.ta.util.d.a;

import android.content.Context;

public class a_2 {
	public static int a(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
