/*
 * Main-thread handler for the check-code screen that only logs the payload of message 102; other
 * message codes are ignored.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.Logger;

class CheckCodeHandler extends Handler {
    final RegisterTwoCheckCodeActivity activity;

    CheckCodeHandler(RegisterTwoCheckCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        // For code 102, m.obj must be non-null, or toString throws.
        if (m.what == 102) {
            Logger.debug("dev.log",
                    "check code...content:"
                            + m.obj.toString());
        }
    }
}
