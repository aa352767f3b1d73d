/*
 * Click handler on the myCoupons screen that records the "COUPONclickguoqi" analytics event and
 * then opens the guoqiCoupons activity with a plain intent.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

import com.stats.agent.Analytics;

class OpenGuoqiCouponsListener implements android.view.View.OnClickListener
  {
    final myCoupons activity;

    OpenGuoqiCouponsListener(myCoupons activity)
    {
      this.activity = activity;
    }

    public void onClick(View v)
    {
      Analytics.onEvent(activity, "COUPONclickguoqi");
      Intent intent = new Intent(activity, guoqiCoupons.class);
      activity.startActivity(intent);
    }
  }
