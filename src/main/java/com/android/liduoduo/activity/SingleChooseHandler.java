/*
 * Message handler that, on message 1, rebuilds the three per-row arrays of singlechoose sized to
 * the current coupon list, then creates or refreshes the list adapter.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

class SingleChooseHandler extends Handler
	{
	  final singlechoose activity;

	  SingleChooseHandler(singlechoose activity)
	  {
	    this.activity = activity;
	  }

	  public void handleMessage(Message msg)
	  {
	    // Message codes other than 1 are ignored.
	    if (msg.what == 1) {
	      // The arrays are recreated rather than resized, so earlier click counts and selections
	      // are reset whenever message 1 arrives.
	      activity.clickCounts = new int[activity.coupons.size()];
	      for (int i = 0; i < activity.clickCounts.length; i++) {
	         activity.clickCounts[i] = 0;
	      }
	      activity.selectedPositions = new int[activity.coupons.size()];
	      for (int j = 0; j < activity.selectedPositions.length; j++) {
	        // 30 marks a row with no selection; it matches the chosenPosition check in the confirm
	        // listener.
	        activity.selectedPositions[j] = 30;
	      }
	      activity.checkedFlags = new int[activity.coupons.size()]; //各位置是否可用的标志
	      for (int m = 0; m < activity.checkedFlags.length; m++) {
	        // Starting value for every row. SingleChooseItemClickListener compares each row's flag
	        // with that row's position to decide whether a tap is refused.
	        activity.checkedFlags[m] = 20;
	      }
	      // The adapter is created on the first message and only notified on later ones, so it
	      // keeps reading the newly built arrays through the activity.
	      if (activity.couponAdapter == null) 
	      {
	        activity.couponAdapter = new ChooseCouponsAdapter(activity);
	        activity.couponList.setAdapter(activity.couponAdapter);
	      } else {
	        activity.couponAdapter.notifyDataSetChanged();
	      }
	    }
	  }
	}
