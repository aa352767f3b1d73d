/*
 * Caches the five text views of one row built by MyCouponsAdapter; it is stored as the row view's
 * tag.
 */
package com.android.liduoduo.activity;

import android.widget.TextView;

class MyCouponViewHolder
{
	TextView amount;
	TextView explain;
	TextView devType;
	TextView date;
	TextView tzTime;
	final MyCouponsAdapter adapter;

	MyCouponViewHolder(MyCouponsAdapter adapter) {
		this.adapter = adapter;
	}
}
