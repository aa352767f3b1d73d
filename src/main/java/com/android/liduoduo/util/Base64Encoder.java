/*
 * Returns the Base64 text of the string's platform-default-charset bytes, encoded with Android's
 * DEFAULT flags.
 */
package com.android.liduoduo.util;

import android.util.Base64;

public class Base64Encoder {

	public static String encode(String input) {
		byte[] data = Base64.encode(input.getBytes(), Base64.DEFAULT);

		return new String(data);
	}

}
