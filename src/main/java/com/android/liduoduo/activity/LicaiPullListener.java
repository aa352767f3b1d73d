/*
 * Pull-to-refresh listener for LddMylicai_new's returned list. A pull-down and a pull-up both
 * advance pageIndexReturned and the shared pageIndexExtra, then call loadPageReturned, and
 * refreshingOne records which of the two gestures started the load.
 */
package com.android.liduoduo.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

class LicaiPullListener implements PullToRefreshLayout.OnRefreshListener
{
  final LddMylicai_new activity;

  LicaiPullListener(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void onRefresh(PullToRefreshLayout layout)
  {
    activity.pageIndexReturned = (1 + activity.pageIndexReturned);
    activity.pageIndexExtra = (1 + activity.pageIndexExtra);
    activity.loadPageReturned();
    activity.refreshingOne = false;
  }

  public void onLoadMore(PullToRefreshLayout layout)
  {
    if ((activity.loadedReturned != null) && (activity.loadedReturned.size() > 0))
    {
	      activity.pageIndexReturned = (1 + activity.pageIndexReturned);
	      activity.pageIndexExtra = (1 + activity.pageIndexExtra);
	      activity.loadPageReturned();
	      activity.refreshingOne = true;
	      return;
    }
    // With no items loaded yet, the same page index is requested again and refreshingOne is left
    // as it was.
    activity.loadPageReturned();
  }
}
