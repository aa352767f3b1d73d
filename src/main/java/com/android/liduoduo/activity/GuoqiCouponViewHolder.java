/*
 * Caches the five text views of one row built by GuoqiCouponsAdapter; it is stored as the row
 * view's tag.
 */
package com.android.liduoduo.activity;

import android.widget.TextView;

class GuoqiCouponViewHolder
{
	TextView amount;
	TextView explain;
	TextView devType;
	TextView date;
	TextView tzTime;
	final GuoqiCouponsAdapter adapter;

	GuoqiCouponViewHolder(GuoqiCouponsAdapter adapter) {
		this.adapter = adapter;
	}
}
