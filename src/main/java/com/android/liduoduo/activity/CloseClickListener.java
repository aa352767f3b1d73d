/*
 * Click listener that closes chooseCoupons by finishing it without calling setResult, so the
 * caller gets Android's default canceled result.
 */
package com.android.liduoduo.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final chooseCoupons activity;
    CloseClickListener(chooseCoupons choosecoupons) {
        super();
        activity = choosecoupons;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
