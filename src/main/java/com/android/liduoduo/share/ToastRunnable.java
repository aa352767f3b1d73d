package com.android.liduoduo.share;

import android.app.Activity;
import android.widget.Toast;

/**
 * Cancels any visible toast first so messages replace each other rather than queue.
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

		ShareUtils.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);

		ShareUtils.toast.show();
	}
}
