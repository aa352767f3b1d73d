/*
 * Keeps the ViewPager in step with the TabHost. On each tab change it moves the pager to the same
 * index and logs an analytics event for indexes 0 to 2. It then records the index in
 * activity.tabIndex and asks the activity to recompute its tab height from the TabHost's current
 * height.
 */
package com.android.liduoduo.activity;

import android.widget.TabHost;

class LicaiTabChangeListener implements TabHost.OnTabChangeListener {
    final LddMylicai_new activity;

    LicaiTabChangeListener(LddMylicai_new activity)  {
        this.activity = activity;
    }

    /**
     * The tab tag argument is not used. The index is read from the TabHost instead.
     */
    public void onTabChanged(String s) {
        int i = activity.tabHost.getCurrentTab();
        activity.viewPager.setCurrentItem(i);
        switch (i) {
            case 0:
                com.stats.agent.Analytics.onEvent(activity, "LCclickhuijihua");
                break;
            case 1:
                com.stats.agent.Analytics.onEvent(activity, "LCclickweibiao");
                break;
            case 2:
                com.stats.agent.Analytics.onEvent(activity, "LCclickyijieq");
                break;
            // Indexes outside 0 to 2 log nothing but still move the pager and update tabIndex.
            default:
                break;
        }
        activity.tabIndex = i;
        activity.adjustTabHeight(activity.tabHost.getHeight());
    }
}
