/*
 * Scroll listener for singlechoose that notifies the coupon adapter on each scroll-state change
 * while loadCount is 0. SingleChooseItemClickListener sets loadCount to 1 on any tap.
 */
package com.android.liduoduo.activity;

import android.widget.AbsListView;

class SingleChooseScrollListener implements android.widget.AbsListView.OnScrollListener
  {
    final singlechoose activity;

    SingleChooseScrollListener(singlechoose activity)
    {
      this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (activity.loadCount == 0) {
           // couponAdapter must already exist when scrolling starts, or this call throws
           // NullPointerException.
           activity.couponAdapter.notifyDataSetChanged();
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
  }
