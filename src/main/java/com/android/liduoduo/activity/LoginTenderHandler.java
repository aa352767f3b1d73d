/*
 * Reacts to message code 1281 on the login screen by opening LddTenderActivity_new with the
 * tenderModel from the launching intent. If building or starting that intent throws, it falls back
 * to activity.gotoNextPage. Other message codes are ignored.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

class LoginTenderHandler extends Handler {
    final LddLoginAndRegistActivity activity;

    LoginTenderHandler(LddLoginAndRegistActivity activity)  {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 1281) {
            try {
                Intent intent = new Intent(activity.getContext(), LddTenderActivity_new.class);
                intent.putExtra("tenderModel", (Parcelable)activity.getIntent().getParcelableExtra("tenderModel"));
                activity.startActivity(intent);

            } catch (Exception e) {
                activity.gotoNextPage();
            }
        }
    }
}
