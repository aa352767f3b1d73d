/*
 * Confirm handler for singlechoose. In state 1 or 2 with a non-null selectedAmount, it may save
 * the chosen position through couponHelper, returns the amount under "youhuijine" with result code
 * 100, and finishes.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class SingleChooseConfirmListener implements android.view.View.OnClickListener
  {
    final singlechoose activity;

    SingleChooseConfirmListener(singlechoose activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
        // Any other state, or a null amount, leaves the screen open with nothing saved or
        // returned.
        if (((activity.state == 1) || (activity.state == 2)) && activity.selectedAmount != null) {
            // chosenPosition 30 means nothing was chosen, so no position is saved.
            if ((activity.chosenPosition != 30) && (!"".equals(activity.selectedAmount)))
                activity.couponHelper.setPositon(activity.chosenPosition);
            Intent intent = new Intent();
            intent.putExtra("youhuijine", activity.selectedAmount);
            activity.setResult(100, intent);
            activity.finish();
        }
    }
  }
