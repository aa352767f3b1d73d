// Stands in for the analytics agent (events, sessions); nothing is sent.
package com.stats.agent;

import android.content.Context;

public class Analytics {
	public static void onEvent(Context context, String eventId) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onKillProcess(Context context) {
	}
}
