/*
 * Handles messages posted to the setup screen: 101, which the countdown posts when it reaches
 * zero, calls checkStartPage; 102 logs obj, which must be non-null; all others are ignored.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.Logger;

class SetupHandler extends Handler {
        final LddSetupActivity activity;

        SetupHandler(LddSetupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 101) {

                activity.checkStartPage();

            } else if (msg.what == 102) {

                Logger.debug("dev.log", "check code...content:"
                        + msg.obj.toString());
            }
        }

    }
