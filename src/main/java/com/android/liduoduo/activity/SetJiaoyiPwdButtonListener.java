package com.android.liduoduo.activity;

import android.view.View;

class SetJiaoyiPwdButtonListener implements View.OnClickListener
{
  final LddSetJiaoyiPwdActivity activity;

  SetJiaoyiPwdButtonListener(LddSetJiaoyiPwdActivity lddsetjiaoyipwdactivity)
  {
	  this.activity = lddsetjiaoyipwdactivity;
  }

  public void onClick(View paramView)
  {
	  activity.sendCode();
  }
}
