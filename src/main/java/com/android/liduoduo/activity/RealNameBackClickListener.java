/*
 * Back button on the real-name screen: when the screen was opened with startType 1 it first starts
 * the main activity, then in every case calls the activity's goBack.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

import com.android.liduoduo.util.DebugToast;

class RealNameBackClickListener implements View.OnClickListener {
        final LddShimingrenzhengActivity activity;

        RealNameBackClickListener(LddShimingrenzhengActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            DebugToast.logVerbose("1234", "实名");

            if (activity.startType == 1) {
                Intent in = new Intent(activity,
                        LddMainActivity.class);
                activity.startActivity(in);
            }

            activity.goBack();
        }
    }
