/*
 * Click listener that passes every click to LddSetJiaoyiPwdActivity.sendCode and does nothing
 * else.
 */
package com.android.liduoduo.activity;

import android.view.View;

class SetJiaoyiPwdButtonListener implements View.OnClickListener
{
  final LddSetJiaoyiPwdActivity activity;

  SetJiaoyiPwdButtonListener(LddSetJiaoyiPwdActivity activity)
  {
	  this.activity = activity;
  }

  public void onClick(View view)
  {
	  activity.sendCode();
  }
}
