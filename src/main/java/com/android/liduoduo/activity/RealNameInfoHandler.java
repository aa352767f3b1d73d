/*
 * Message 1281 opens LddAccountManagerActivity. Then, for every message, if the activity was
 * started with the boolean extra tend_check, the "tenderModel" parcelable is forwarded either to
 * LddTenderActivity_new or, when no deal password is stored, to LddSetJiaoyiPwdActivity. Each
 * message ends with ActivityStack.finishFlowActivities(), whichever branch ran.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.util.UserPrefs;

class RealNameInfoHandler extends Handler {
    final LddYonghuxinxiRenzhengActivity activity;

    RealNameInfoHandler(LddYonghuxinxiRenzhengActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        Intent intent;
        switch (message.what) {
            case 1281: {
                intent = new Intent(this.activity, LddAccountManagerActivity.class);
                this.activity.startActivity(intent);
                break;
            }
        }

        // when opened from the tender flow, continue to tendering or to setting the trade password
        if (this.activity.getIntent().getBooleanExtra("tend_check", false)) {
            // A non-empty stored deal password sends the user straight on to tender. An empty one
            // routes through LddSetJiaoyiPwdActivity first, which also receives tend_check set to
            // true.
            if (!UserPrefs.getInstance(this.activity.getContext()).getDealPass().equals("")) {
                intent = new Intent(this.activity, LddTenderActivity_new.class);
                intent.putExtra("tenderModel", (Parcelable) this.activity.getIntent().getParcelableExtra("tenderModel"));
                this.activity.startActivity(intent);
            } else {
                intent = new Intent(this.activity, LddSetJiaoyiPwdActivity.class);
                intent.putExtra("tenderModel", (Parcelable) this.activity.getIntent().getParcelableExtra("tenderModel"));
                intent.putExtra("tend_check", true);
                this.activity.startActivity(intent);
            }
        }

        ActivityStack.finishFlowActivities();
    }
}
