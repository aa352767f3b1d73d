// Stands in for the Weibo SDK's music object with its thumbnail.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class MusicObject {
	public String a, c, d, e, g, i, j;
	public int k;
	Bitmap thumb;

	public void a(Bitmap bitmap) {
		thumb = bitmap;
	}
}
