package com.android.liduoduo.activity;

import android.widget.TabHost;

/**
 * Keeps the pager in step with the selected tab and records the tab index.
 */
class LicaiTabChangeListener implements TabHost.OnTabChangeListener {
    final LddMylicai_new activity;

    LicaiTabChangeListener(LddMylicai_new activity)  {
        this.activity = activity;
    }

    public void onTabChanged(String s) {
        // The tab index doubles as the pager item index, so tab and page order must match.
        int i = activity.tabHost.getCurrentTab();
        activity.viewPager.setCurrentItem(i);
        switch (i) {
            case 0:
                // Each tab passes its own event string; other indexes send nothing.
                com.c.a.b.a(activity, "LCclickhuijihua");
                break;
            case 1:
                com.c.a.b.a(activity, "LCclickweibiao");
                break;
            case 2:
                com.c.a.b.a(activity, "LCclickyijieq");
                break;
            default:
                break;
        }
        activity.tabIndex = i;
        // Runs after tabIndex is updated, with the tab host's current height.
        activity.adjustTabHeight(activity.tabHost.getHeight());
    }
}
