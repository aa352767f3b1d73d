package com.android.liduoduo.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import com.android.liduoduo.util.Logger;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
	// Toast for some SDK API result and status information display
	static Toast toast;

	/**
	 * 在内容后追加当前时间戳；content 为 null 时只返回时间戳
	 */
	public static String appendTimestamp(String content) {
		// Example: "webpage" becomes "webpage" followed by the current millisecond digits.
		return content == null ? String.valueOf(System.currentTimeMillis()) : content + System.currentTimeMillis();
	}

	public static final void showToast(Activity context, String msg) {
		showToastWithLevel(context, msg, null);
	}

	/**
	 * "w" and "e" both log as warnings. The toast is posted to the UI thread, so this can be
	 * called from any thread.
	 */
	public static final void showToastWithLevel(Activity context, String msg, String level) {
		if ("w".equals(level)) {
			Logger.warn("sdkDemo", msg);
		} else if ("e".equals(level)) {
			Logger.warn("sdkDemo", msg);
		} else {
			Logger.debug("sdkDemo", msg);
		}

		context.runOnUiThread(new ToastRunnable(context, msg));
	}

	/**
	 * Crops the top-left square whose side is min(width, height) and encodes it as JPEG at quality
	 * 100. Example: 150x100 gives 100x100. RGB_565 drops alpha. With needRecycle true, the source
	 * bitmap is recycled.
	 */
	public static byte[] compressThumb(Bitmap bitmap, boolean needRecycle) {
		int sideLength;
		int sideHeight;

		if (bitmap.getHeight() > bitmap.getWidth()) {
			sideLength = bitmap.getWidth();
			sideHeight = bitmap.getWidth();
		} else {
			sideLength = bitmap.getHeight();
			sideHeight = bitmap.getHeight();
		}

		Bitmap newBitmap = Bitmap.createBitmap(sideLength, sideHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(newBitmap);
		while (true) {
			canvas.drawBitmap(bitmap, new Rect(0, 0, sideLength, sideHeight), new Rect(0, 0, sideLength, sideHeight), null);
			if (needRecycle) {
				bitmap.recycle();
			}
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
			newBitmap.recycle();
			byte[] result = output.toByteArray();
			// The loop repeats only if close throws.
			try {
				output.close();
				return result;
			} catch (Exception e) {
				sideLength = bitmap.getHeight();
				sideHeight = bitmap.getHeight();
			}
		}
	}
}
