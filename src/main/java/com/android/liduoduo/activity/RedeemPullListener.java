package com.android.liduoduo.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.List;

class RedeemPullListener implements PullToRefreshLayout.OnRefreshListener
{
  final LddMylicai_new activity;

  RedeemPullListener(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void onRefresh(PullToRefreshLayout paramPullToRefreshLayout)
  {
    activity.pageIndexUnderTarget = (1 + activity.pageIndexUnderTarget);
    activity.pageIndexExtra = (1 + activity.pageIndexExtra);
    activity.loadPageUnderTarget();
    activity.refreshingTwo = false;
  }

  public void onLoadMore(PullToRefreshLayout paramPullToRefreshLayout)
  {
	    List localList = activity.loadedUnderTarget;
    if ((localList != null) && (activity.loadedUnderTarget.size() > 0))
    {
		      activity.pageIndexUnderTarget = (1 + activity.pageIndexUnderTarget);
		      activity.pageIndexExtra = (1 + activity.pageIndexExtra);
		      activity.loadPageUnderTarget();
		      activity.refreshingTwo = true;
		      return;
    }
    activity.loadPageUnderTarget();
  }
}
