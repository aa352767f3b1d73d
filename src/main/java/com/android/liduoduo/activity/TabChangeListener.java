/*
 * Keeps the tab host in step with the swiped page of LddMylicai_new. For pages 0 to 2 it loads
 * that page's list, logs an event and sets tabIndex, which ListItemClickListener reads to pick the
 * list.
 */
package com.android.liduoduo.activity;

import com.stats.agent.Analytics;

class TabChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final LddMylicai_new activity;

  TabChangeListener(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void onPageSelected(int position)
  {
    activity.tabHost.setCurrentTab(position);
    switch (position)
    {
    case 0:
      // Selecting a tab loads with the current page index and, unlike the pull listeners, does not
      // advance it.
      activity.loadPageReturned();
      Analytics.onEvent(activity, "");
      activity.tabIndex = 0;
      break;
    case 1:
      activity.loadPageUnderTarget();
      Analytics.onEvent(activity, "");
      activity.tabIndex = 1;
      break;
    case 2:
      activity.loadPageCleared();
      Analytics.onEvent(activity, "");
      activity.tabIndex = 2;
      break;
    default:
      break;
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageScrollStateChanged(int state)
  {
  }
}
