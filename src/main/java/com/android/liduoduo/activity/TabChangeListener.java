package com.android.liduoduo.activity;

import com.c.a.b;

class TabChangeListener implements android.support.v4.view.bm
{
  final LddMylicai_new activity;

  TabChangeListener(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void a(int paramInt)
  {
    activity.tabHost.setCurrentTab(paramInt);
    switch (paramInt)
    {
    case 0:
      activity.loadPageReturned();
      b.a(activity, "");
      activity.tabIndex = 0;
      break;
    case 1:
      activity.loadPageUnderTarget();
      b.a(activity, "");
      activity.tabIndex = 1;
      break;
    case 2:
      activity.loadPageCleared();
      b.a(activity, "");
      activity.tabIndex = 2;
      break;
    default:
      break;
    }
  }

  public void a(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void b(int paramInt)
  {
  }
}
