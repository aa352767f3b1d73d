/*
 * Confirms the coupon choice. It always logs an analytics event. When selectedState is 1 or 2 and
 * selectedAmount is set, it stores the chosen position in youhuiManager, returns the amount and
 * coupon id with result code 100, and finishes chooseCoupons.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final chooseCoupons activity;
    ConfirmClickListener(chooseCoupons choosecoupons) {
        super();
        activity = choosecoupons;
    }

    public void onClick(View view) {
        com.stats.agent.Analytics.onEvent(activity, "CouponSure");
        // In any other state the click only logs the event and the screen stays open.
        if ((activity.selectedState == 1 || activity.selectedState == 2) && activity.selectedAmount != null) {
            // A lastSelected of 30 is not stored in youhuiManager.
            if (activity.lastSelected != 30 && !activity.selectedAmount.equals("")) {
                activity.youhuiManager.setPositon(activity.lastSelected);
            }
            if (activity.selectedAmount == null) {
                activity.selectedAmount = "";
            }
            // The caller must read the extras under the keys "youhuijine" and "activiy_id",
            // spelled exactly as written here.
            Intent intent = new Intent();
            intent.putExtra("youhuijine", activity.selectedAmount);
            intent.putExtra("activiy_id", activity.selectedCouponId);
            activity.setResult(100, intent);
            activity.finish();
        }
    }
}
