/*
 * Holds the four TextViews of one transaction row so JiaoyijiluAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.android.liduoduo.activity;

import android.widget.TextView;

class JiaoyijiluViewHolder {
	TextView amountView;
	final JiaoyijiluAdapter adapter;
	TextView statusView;
	TextView timeView;
	TextView typeView;

	JiaoyijiluViewHolder(
			JiaoyijiluAdapter jiaoyijiluAdapter) {
		super();
		this.adapter = jiaoyijiluAdapter;
	}
}
