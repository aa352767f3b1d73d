/*
 * Backs the coupon picker. When message 1 arrives it rebuilds four per-coupon int arrays on
 * chooseCoupons, then binds or refreshes the list adapter. The arrays are clickCounts, maxAmounts,
 * couponSlots and minAmounts, each sized to couponList. CouponAdapter and CouponItemClickListener
 * later read these arrays by list position.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

class ChooseCouponsHandler extends Handler {
    final chooseCoupons activity;

    ChooseCouponsHandler(chooseCoupons choosecoupons) {
        super();
        activity = choosecoupons;
    }

    /**
     * 初始化各优惠券的状态数组，然后设置或刷新列表适配器
     */
    public void handleMessage(Message message) {
        int i = 0;
        // Only what == 1 is handled; any other message is ignored.
        switch (message.what) {
            case 1:
                // Every array is reallocated at couponList's current size, so it can be indexed by
                // list position. Values recorded for earlier rows are discarded on each load.
                activity.clickCounts = new int[activity.couponList.size()];
                for (int k = 0; k < activity.clickCounts.length; k++) {
                    activity.clickCounts[k] = 0;
                }
                activity.maxAmounts = new int[activity.couponList.size()];
                for (int l = 0; l < activity.maxAmounts.length; l++) {
                    activity.maxAmounts[l] = 50;
                }
                activity.couponSlots = new int[activity.couponList.size()];
                for (int i1 = 0; i1 < activity.couponSlots.length; i1++) {
                    activity.couponSlots[i1] = 30;
                }
                // minAmounts starts at 20 in every slot. CouponAdapter overwrites a slot with its
                // own index to mark a coupon whose limits are not met.
                activity.minAmounts = new int[activity.couponList.size()];
                for (; i < activity.minAmounts.length; i++) {
                    activity.minAmounts[i] = 20;
                }
                // The adapter is created and bound only once. Later loads just notify it, so the
                // ListView redraws from the enlarged couponList.
                if (activity.couponAdapter == null) {
                    activity.couponAdapter = new CouponAdapter(activity);
                    activity.couponListView.setAdapter(activity.couponAdapter);
                } else {
                    activity.couponAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
