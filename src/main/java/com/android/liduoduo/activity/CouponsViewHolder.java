/*
 * Caches the text and image views of one coupon row. CouponAdapter stores it as the row's tag and
 * reuses it instead of looking the views up again.
 */
package com.android.liduoduo.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CouponsViewHolder {
    TextView amountText;
    TextView minInvestText;
    TextView deviceText;
    TextView dateText;
    ImageView icon;
    TextView monthText;
    final CouponAdapter adapter;

    CouponsViewHolder(CouponAdapter couponadapter) {
        super();
        adapter = couponadapter;
    }
}
