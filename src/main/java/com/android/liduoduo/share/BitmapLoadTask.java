package com.android.liduoduo.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Runs fetchBitmap off the main thread and passes the result to the owner on the main thread.
 */
class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
	final BaseShareFactory owner;

	BitmapLoadTask(BaseShareFactory owner) {
		this.owner = owner;
	}

	protected Bitmap decodeFirst(String... paramVarArgs) {
		// Only the first URL is used.
		String str = paramVarArgs[0];
		Bitmap fetchBmp = this.owner.fetchBitmap(str);
		return fetchBmp;
	}

	protected void deliverBitmap(Bitmap localBitmap) {
		super.onPostExecute(localBitmap);
		this.owner.onBitmapLoaded(localBitmap);
	}

	@Override
	protected Bitmap doInBackground(String... paramVarArgs) {
		return decodeFirst(paramVarArgs);
	}

	@Override
	protected void onPostExecute(Bitmap localBitmap) {
		deliverBitmap(localBitmap);
	}
}
