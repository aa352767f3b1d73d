/*
 * Callback that receives a single checked or unchecked state.
 */
package com.android.liduoduo.widgets;

public interface CheckedCallback {

	void onChecked(boolean isChecked);
}
