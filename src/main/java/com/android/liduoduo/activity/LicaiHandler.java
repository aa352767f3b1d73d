/*
 * Runs on the looper of the thread that created it and merges the page just fetched by one of the
 * three list callbacks into that tab's accumulated list. message.what selects the pair of fields:
 * 0 for pageDataReturned/dataReturned, 1 for pageDataUnderTarget/dataUnderTarget, and 2 for
 * pageDataCleared/dataCleared. The same number is the pager child passed to bindTabList. An empty
 * or null page only shows a toast, and which toast depends on whether the tab already holds rows.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.DebugToast;

class LicaiHandler extends Handler {
    final LddMylicai_new activity;

    LicaiHandler(LddMylicai_new activity)  {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Example: a first load that returns no rows leaves dataReturned empty, because
                // the callback cleared it for page 1, so the first toast is shown. A later page
                // that returns nothing while 20 rows are shown gives the second toast.
                if (activity.pageDataReturned == null || activity.pageDataReturned.size() <= 0) {
                    if (activity.dataReturned.size() == 0)
                        DebugToast.showToast(activity, "\u6682\u65E0\u6570\u636E");
                    else
                        DebugToast.showToast(activity, "\u6CA1\u6709\u66F4\u591A\u6570\u636E\u4E86");
                } else {
                    activity.dataReturned.addAll(activity.pageDataReturned);
                    // Rebinding uses pager child 0, so the pager's child order has to match the
                    // tab index used here.
                    activity.bindTabList(activity.viewPager.getChildAt(0), 0);
                }
                break;
            case 1:
                if (activity.pageDataUnderTarget == null || activity.pageDataUnderTarget.size() <= 0) {
                    if (activity.dataUnderTarget.size() == 0)
                        DebugToast.showToast(activity, "\u6682\u65E0\u6570\u636E");
                    else
                        DebugToast.showToast(activity, "\u6CA1\u6709\u66F4\u591A\u6570\u636E\u4E86");
                } else {
                    activity.dataUnderTarget.addAll(activity.pageDataUnderTarget);
                    activity.bindTabList(activity.viewPager.getChildAt(1), 1);
                }
                break;
            case 2:
                // Same rule as case 0, applied to the cleared-tab fields. New rows are appended,
                // then child 2 is rebound.
                if (activity.pageDataCleared == null || activity.pageDataCleared.size() <= 0) {
                    if (activity.dataCleared.size() == 0) {
                        DebugToast.showToast(activity, "\u6682\u65E0\u6570\u636E");
                    } else {
                        DebugToast.showToast(activity, "没有更多数据了");
                    }
                } else {
                    activity.dataCleared.addAll(activity.pageDataCleared);
                    activity.bindTabList(activity.viewPager.getChildAt(2), 2);
                }
                break;
        }
    }
}
