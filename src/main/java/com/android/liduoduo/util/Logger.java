/*
 * Logging facade whose verbose, debug, error and warn methods all have empty bodies, so calls made
 * through it produce no output.
 */
package com.android.liduoduo.util;

public class Logger {
	private static final String TAG = Logger.class.getSimpleName();

	public static void verbose(String tag, String msg) {
	}

	public static void debug(String tag, String msg) {
	}

	public static void error(String tag, String msg) {
	}

	public static void warn(String tag, String msg) {
	}
}
