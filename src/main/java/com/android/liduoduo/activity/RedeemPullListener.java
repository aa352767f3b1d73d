/*
 * Pull-to-refresh listener for LddMylicai_new's under-target list. A pull-down and a pull-up both
 * advance pageIndexUnderTarget and the shared pageIndexExtra before calling loadPageUnderTarget,
 * and refreshingTwo records whether a pull-up started the load.
 */
package com.android.liduoduo.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

class RedeemPullListener implements PullToRefreshLayout.OnRefreshListener
{
  final LddMylicai_new activity;

  RedeemPullListener(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void onRefresh(PullToRefreshLayout layout)
  {
    activity.pageIndexUnderTarget = (1 + activity.pageIndexUnderTarget);
    activity.pageIndexExtra = (1 + activity.pageIndexExtra);
    activity.loadPageUnderTarget();
    activity.refreshingTwo = false;
  }

  public void onLoadMore(PullToRefreshLayout layout)
  {
    if ((activity.loadedUnderTarget != null) && (activity.loadedUnderTarget.size() > 0))
    {
		      activity.pageIndexUnderTarget = (1 + activity.pageIndexUnderTarget);
		      activity.pageIndexExtra = (1 + activity.pageIndexExtra);
		      activity.loadPageUnderTarget();
		      activity.refreshingTwo = true;
		      return;
    }
    // When nothing has been loaded yet, the current page index is requested again and
    // refreshingTwo is left unchanged.
    activity.loadPageUnderTarget();
  }
}
