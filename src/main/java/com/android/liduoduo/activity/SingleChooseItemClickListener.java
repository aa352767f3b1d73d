/*
 * Row-tap handler for singlechoose. It sets loadCount to 1, which stops the scroll listener's
 * refreshes. It then shows a minimum-amount toast for a row whose checkedFlags entry equals its
 * position, and passes any other tap to onCouponClick.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SingleChooseItemClickListener implements android.widget.AdapterView.OnItemClickListener
  {
    final singlechoose activity;

    SingleChooseItemClickListener(singlechoose activity)
    {
      this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.loadCount = 1;
        if (position == activity.checkedFlags[position]) {
            Toast.makeText(activity, "满足金额限制才能使用", Toast.LENGTH_SHORT).show();
        } else if (activity.couponHelper.getPositon() == position) { //单选
            activity.onCouponClick(view, position);
        } else {
            activity.onCouponClick(view, position);
        }
    }
  }
