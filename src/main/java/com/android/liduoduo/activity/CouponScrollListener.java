/*
 * Scroll listener for the coupon list whose two callbacks have empty bodies, so scrolling triggers
 * no action.
 */
package com.android.liduoduo.activity;

import android.widget.AbsListView;

class CouponScrollListener implements AbsListView.OnScrollListener {
    final chooseCoupons activity;

    CouponScrollListener(chooseCoupons choosecoupons) {
        super();
        activity = choosecoupons;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }


}
