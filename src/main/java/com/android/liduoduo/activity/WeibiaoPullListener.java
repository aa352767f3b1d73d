/*
 * Pull-to-refresh listener for LddMylicai_new's cleared list. A pull-down and a pull-up both
 * advance pageIndexCleared and the shared pageIndexExtra before calling loadPageCleared, and
 * refreshingThree marks whether a pull-up started the load.
 */
package com.android.liduoduo.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

class WeibiaoPullListener implements PullToRefreshLayout.OnRefreshListener
{
  final LddMylicai_new activity;

  WeibiaoPullListener(LddMylicai_new lddmylicai)
  {
	  this.activity = lddmylicai;
  }

  public void onRefresh(PullToRefreshLayout layout)
  {
    activity.pageIndexCleared = (1 + activity.pageIndexCleared);
    activity.pageIndexExtra = (1 + activity.pageIndexExtra);
    activity.loadPageCleared();
    activity.refreshingThree = false;
  }

  public void onLoadMore(PullToRefreshLayout layout)
  {
    if ((activity.loadedCleared != null) && (activity.loadedCleared.size() > 0))
    {
		      activity.pageIndexCleared = (1 + activity.pageIndexCleared);
		      activity.pageIndexExtra = (1 + activity.pageIndexExtra);
		      activity.loadPageCleared();
		      activity.refreshingThree = true;
		      return;
    }
    // With no items loaded, the same page index is requested again and refreshingThree is left as
    // it was.
    activity.loadPageCleared();
  }
}
