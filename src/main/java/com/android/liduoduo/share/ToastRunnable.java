package com.android.liduoduo.share;

import android.app.Activity;
import android.widget.Toast;

/**
 * Cancels any visible toast first so messages replace each other rather than queue. Duration 0 is
 * Toast.LENGTH_SHORT.
 */
class ToastRunnable implements Runnable {
	private final Activity activity;
	private final String message;

	ToastRunnable(Activity context, String msg) {
		this.activity = context;
		this.message = msg;
	}

	@Override
	public void run() {
		if (ShareUtils.toast != null) {
			ShareUtils.toast.cancel();
			ShareUtils.toast = null;
		}

		ShareUtils.toast = Toast.makeText(activity, message, 0);

		ShareUtils.toast.show();
	}
}
