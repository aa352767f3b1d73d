/*
 * Base for share targets that need a thumbnail image. loadBitmap starts a BitmapLoadTask, which
 * runs fetchBitmap on a background thread and passes the result to the subclass's onBitmapLoaded
 * on the UI thread. Only one load is tracked at a time, and starting a new one cancels the
 * previous task.
 */
package com.android.liduoduo.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.liduoduo.R;
import com.android.liduoduo.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseShareFactory {

	/**
	 * The load in flight, or null. cancelLoad and loadBitmap replace it.
	 */
	private BitmapLoadTask currentTask;
	protected String logTag;
	private Activity activity;

	public BaseShareFactory(Activity activity) {
		logTag = this.getClass().getSimpleName();
		this.activity = activity;
	}

	/**
	 * A task cancelled here gets onCancelled instead of onPostExecute, so its bitmap never reaches
	 * onBitmapLoaded.
	 */
	private void cancelLoad() {
		if (currentTask != null) {
			currentTask.cancel(true);
			currentTask = null;
		}
	}

	/**
	 * Downloads the image at url, falling back to the launcher icon,
	 * and scales it to 150x150.
	 */
	Bitmap fetchBitmap(String url) {
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(url)) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();

				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.connect();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inDensity = 160;
				InputStream inputStream = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				inputStream.close();
				conn.disconnect();
				// decodeStream returns null when the bytes are not an image. The fallback keeps
				// the later scaling step from receiving null.
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
				}
			} catch (IOException e) {
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
				Logger.error(logTag, "e.getMessage is:" + e.getMessage());
				e.printStackTrace();
			}
		} else {
			bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
		}

		// The bitmap is scaled to exactly 150x150 with no regard for aspect ratio, so a 300x200
		// image is stretched rather than cropped.
		bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
		return bitmap;
	}

	public abstract void onBitmapLoaded(Bitmap bitmap);

	protected void loadBitmap(String url) {
		// cancelLoad always leaves currentTask null, so each call builds a fresh task; an
		// AsyncTask instance can be executed only once.
		cancelLoad();
		if (currentTask == null) {
			currentTask = new BitmapLoadTask(this);
		}

		currentTask.execute(url);
	}
}
