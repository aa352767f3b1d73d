/*
 * Item-click listener type for the myCoupons coupon list, keeping a reference to its activity that
 * is passed in through the constructor.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.AdapterView;

class MyCouponsItemClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final myCoupons activity;

    MyCouponsItemClickListener(myCoupons activity)
    {
      this.activity = activity;
    }

	/**
	 * 优惠券详细内容点击事件
	 */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
  }
