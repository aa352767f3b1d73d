/*
 * Caches the month label and state icon of one time-strip row so getView can reuse the row without
 * finding its views again.
 */
package com.android.liduoduo.activity;

import android.widget.ImageView;
import android.widget.TextView;

//理财详情 时间item视图缓存
class LicaiTimeViewHolder {
	
	TextView monthText;
	ImageView stateImage;
	final LicaiTimeAdapter adapter;

	LicaiTimeViewHolder(LicaiTimeAdapter adapter) {
		this.adapter = adapter;
	}
}
