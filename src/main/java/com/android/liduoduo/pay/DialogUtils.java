package com.android.liduoduo.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a PayOrder into the text to sign and the request for the pay service, reads its reply and
 * shows the result.
 */
public class DialogUtils {
	/** The keys of PayOrder's values, in field order. */
	static final String[] KEYS = { "type_code", "start_time", "order_time", "goods_name", "notify_url",
			"sign_type", "amount", "user_id", "id_card", "real_name", "pay_money", "version", "partner_id",
			"sign", "bank_card_no", "agreement_no", "extra_info" };

	public static void log(String tag, String msg) {
		Logger.debug(tag, msg);
	}

	/** key=value of every set value but the sign, ordered by key ignoring case, joined by "&". */
	public static String buildSignString(PayOrder order) {
		String[] values = order.values();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < KEYS.length; i++) {
			// Null and empty values are left out, and so is the sign, so the signed text never
			// covers an earlier sign.
			if (!TextUtils.isEmpty(values[i]) && !"sign".equals(KEYS[i])) {
				pairs.add(new BasicNameValuePair(KEYS[i], values[i]));
			}
		}
		// Sorting is by key, so the result does not depend on field order. For example, type_code
		// "T", amount "5" and user_id "9" give "amount=5&type_code=T&user_id=9".
		Collections.sort(pairs, new NameValueComparator());
		List<String> parts = new ArrayList<String>();
		for (NameValuePair pair : pairs) {
			parts.add(pair.getName() + "=" + pair.getValue());
		}
		return TextUtils.join("&", parts);
	}

	/** The set values as a JSON object, the content BindRequest.send passes on. */
	public static String toRequestString(PayOrder order) {
		String[] values = order.values();
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < KEYS.length; i++) {
				// Unlike the sign text, empty strings and the sign are kept here. Only null is
				// left out.
				if (values[i] != null) {
					json.put(KEYS[i], values[i]);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** The pay service's reply; an empty object when it is not JSON. */
	public static JSONObject toJson(String content) {
		try {
			return new JSONObject(content);
		} catch (Exception e) {
			// Any failure, null content included, gives an empty object, so callers find missing
			// keys instead of an exception.
			return new JSONObject();
		}
	}

	public static void showDialog(Context context, String title, String message, int icon) {
		// A null listener means the button only dismisses the dialog.
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
