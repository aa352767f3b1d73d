package com.android.liduoduo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.liduoduo.util.DebugToast;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final chooseCoupons activity;

    CouponItemClickListener(chooseCoupons choosecoupons) {
        super();
        activity = choosecoupons;
    }

    /**
     * A coupon is blocked when minAmounts[j] equals j, which CouponAdapter sets for coupons whose
     * limits are not met.
     */
    public void onItemClick(AdapterView adapterview, View view, int j, long l) {
        activity.itemClicked = 1;
        if (j == activity.minAmounts[j]) {
            DebugToast.showToast(activity, "满足金额限制才能使用");
            return;
        } else if (activity.youhuiManager.getPositon() == j) {
            activity.onCouponClick(view, j);
            return;
        } else {
            activity.onCouponClick(view, j);
            return;
        }
    }
}
