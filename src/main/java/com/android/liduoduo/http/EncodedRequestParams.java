package com.android.liduoduo.http;

import com.android.liduoduo.util.Base64Encoder;
import com.loopj.android.http.RequestParams;

/**
 * Form parameters sent Base64-encoded, the wire format the API expects.
 */
public class EncodedRequestParams extends RequestParams {

	/** A null value (user id or apikey when logged out) is left out. */
	@Override
	public void put(String key, String value) {
		if (value != null) {
			// Only the value is encoded; the key goes out as given.
			super.put(key, Base64Encoder.encode(value));
		}
	}
}
