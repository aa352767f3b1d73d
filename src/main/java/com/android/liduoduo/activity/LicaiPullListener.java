package com.android.liduoduo.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.List;

class LicaiPullListener implements com.jingchen.pulltorefresh.f
{
  final LddMylicai_new activity;

  LicaiPullListener(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void a(PullToRefreshLayout paramPullToRefreshLayout)
  {
    activity.pageIndexReturned = (1 + activity.pageIndexReturned);
    activity.pageIndexExtra = (1 + activity.pageIndexExtra);
    activity.loadPageReturned();
    activity.refreshingOne = false;
  }

  public void b(PullToRefreshLayout paramPullToRefreshLayout)
  {
    List localList = activity.loadedReturned;
    if ((localList != null) && (activity.loadedReturned.size() > 0))
    {
	      activity.pageIndexReturned = (1 + activity.pageIndexReturned);
	      activity.pageIndexExtra = (1 + activity.pageIndexExtra);
	      activity.loadPageReturned();
	      activity.refreshingOne = true;
	      return;
    }
    activity.loadPageReturned();
  }
}
