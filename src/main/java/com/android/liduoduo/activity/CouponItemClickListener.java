/*
 * Handles taps on coupon rows. A row that CouponAdapter marked as blocked shows a toast and is not
 * selected. Every other row is passed to chooseCoupons.onCouponClick with its view and position.
 */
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
     * A coupon is blocked when minAmounts[position] equals position, which CouponAdapter sets for
     * coupons whose limits are not met.
     */
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // Set before the check, so even a rejected tap counts as a click.
        activity.itemClicked = 1;
        // Example: if row 4 failed its limits, minAmounts[4] was set to 4 and the tap is refused.
        // minAmounts must already be allocated at least to position + 1.
        if (position == activity.minAmounts[position]) {
            DebugToast.showToast(activity, "满足金额限制才能使用");
            return;
        } else if (activity.youhuiManager.getPositon() == position) {
            // The previously saved position and a new position are both handed to onCouponClick in
            // the same way.
            activity.onCouponClick(view, position);
            return;
        } else {
            activity.onCouponClick(view, position);
            return;
        }
    }
}
