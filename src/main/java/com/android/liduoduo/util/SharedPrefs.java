/*
 * Typed wrapper over the single SharedPreferences file named by prefsName. put picks the editor
 * method from the value's runtime type, get picks the getter from the default's type, and writes
 * go through ApplyCompat. getDeviceId combines both, storing a timestamp-based id on first use.
 */
package com.android.liduoduo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	/**
	 * Read on every call, so reassigning it redirects all later reads and writes to another
	 * preferences file.
	 */
	public static String prefsName = "share_data";

	public static String getDeviceId(Context context){
		String id=get(context,"ZG_MT_DEVICEID_KEY", "no_value").toString();
		
		// get returns "no_value" when nothing is stored, so that text, or a stored id trimming to
		// it, triggers generating and saving a new id.
		return id.trim().equals("no_value")?generateDeviceId(context):id;
	}

	public static void remove(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(SharedPrefs.prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(key);
		ApplyCompat.applyOrCommit(edit);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences prefs = context.getSharedPreferences(SharedPrefs.prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		if (value instanceof String) {
			edit.putString(key, (String) value);

		} else if (value instanceof Integer) {
			edit.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			edit.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			edit.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			edit.putLong(key, (Long) value);
		} else {
			// Any other type is stored as its toString() text and must later be read with a String
			// default; a null value throws here.
			edit.putString(key, value.toString());
		}
		ApplyCompat.applyOrCommit(edit);
	}

	public static Object get(Context context, String key, Object defValue) {
		SharedPreferences sp = context.getSharedPreferences(SharedPrefs.prefsName,
				Context.MODE_PRIVATE);

		// The default's type selects the getter. Reading a key stored under a different type
		// throws ClassCastException from SharedPreferences.
		if (defValue instanceof String) {
			return sp.getString(key, (String) defValue);
		} else if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Float) {
			return sp.getFloat(key, (Float) defValue);
		} else if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		} else if (defValue == null) {
			return sp.getString(key, (String) defValue);
		}
		return null;

	}

	private static String generateDeviceId(Context context)
	{
		// The id is the current epoch milliseconds as decimal text, so it depends only on the
		// clock at first call.
		String id=""+System.currentTimeMillis();
		
		put(context,"ZG_MT_DEVICEID_KEY", id);
		
		return id;
	}



}
