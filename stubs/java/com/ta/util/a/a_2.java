// Stands in for ThinkAndroid's bitmap loader: shows the placeholder, then loads the URL's bitmap
// in the background, ignoring failures.
package com.ta.util.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class a_2 {
	private b callBack;

	public a_2(Context context) {
	}

	public void a(c download) {
	}

	public void a(b callBack) {
		this.callBack = callBack;
	}

	/** No cache is kept. */
	public void a(Object cache) {
	}

	public void displayImage(final String url, final ImageView imageView) {
		if (callBack != null && callBack.loadingImage != 0) {
			imageView.setImageResource(callBack.loadingImage);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null) {
						imageView.post(new Runnable() {
							@Override
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
