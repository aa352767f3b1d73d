/*
 * AsyncTask that fetches urls[0] through owner.fetchBitmap on a background thread and hands the
 * bitmap to owner.onBitmapLoaded on the UI thread. Any other URLs are ignored.
 */
package com.android.liduoduo.share;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
	final BaseShareFactory owner;

	BitmapLoadTask(BaseShareFactory owner) {
		this.owner = owner;
	}

	protected Bitmap decodeFirst(String... urls) {
		return this.owner.fetchBitmap(urls[0]);
	}

	protected void deliverBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		this.owner.onBitmapLoaded(bitmap);
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		return decodeFirst(urls);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		deliverBitmap(bitmap);
	}
}
