/*
 * Static helpers. showToast reuses one shared Toast, so a new message replaces the text instead of
 * creating another toast. logVerbose writes to Log.v under logTag only after setLogEnabled(true).
 */
package com.android.liduoduo.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class DebugToast {
    private static Toast toast;
    private static boolean activeFlag;
    private static boolean logEnabled;
    private static String logTag;

    public static void showToast(Context context, String message) {
        if (toast == null) {
            // Created with the first caller's context; later calls reuse it and only change the
            // text and duration.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public static void setLogTag(String tag) {
        logTag = tag;
    }

    public static void logVerbose(String log, String detailLog) {
        if (logEnabled) {
            // An empty label logs the detail alone; otherwise ("loginOut", "1") logs loginOut:1.
            if (log.equals("")) {
                Log.v(logTag, detailLog);
            } else {
                Log.v(logTag, log + ":" + detailLog);
            }
        }
    }

    public static void setActiveFlag(boolean flag) {
        activeFlag = flag;
    }

    public static boolean isActiveFlag() {
        return activeFlag;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
