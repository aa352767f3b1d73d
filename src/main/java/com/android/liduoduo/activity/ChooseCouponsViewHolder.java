/*
 * Keeps one coupon row's text and icon views so that ChooseCouponsAdapter can refill a reused row
 * without looking them up again.
 */
package com.android.liduoduo.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ChooseCouponsViewHolder {
	TextView amountView;
	TextView limitView;
	TextView mobileView;
	TextView dateView;
	ImageView icon;
	final ChooseCouponsAdapter adapter;

	ChooseCouponsViewHolder(ChooseCouponsAdapter adapter) {
		this.adapter = adapter;
	}
}
