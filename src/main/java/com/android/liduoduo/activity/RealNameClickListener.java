/*
 * Turns any click into message 103 posted to the activity's handler. RealNameHandler handles code
 * 103 by validating and submitting the name and ID fields.
 */
package com.android.liduoduo.activity;

import android.view.View;

class RealNameClickListener implements View.OnClickListener {

    final LddShimingrenzhengActivity activity;

    RealNameClickListener(LddShimingrenzhengActivity activity)  {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.handler.sendEmptyMessage(103);
    }
}
