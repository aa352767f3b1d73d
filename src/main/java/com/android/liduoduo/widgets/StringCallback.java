/*
 * Callback that receives one string result.
 */
package com.android.liduoduo.widgets;

public interface StringCallback {
	void onResult(String data);
}
