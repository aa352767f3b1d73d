/*
 * Device helpers: the device id is delegated to SharedPrefs, and screen sizes are read in pixels
 * from the context's current display metrics.
 */
package com.android.liduoduo.util;

import android.content.Context;

public class DeviceUtils {

	/** The id stored in SharedPrefs, made once. */
	public static String getDeviceId(Context context) {
		return SharedPrefs.getDeviceId(context);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
