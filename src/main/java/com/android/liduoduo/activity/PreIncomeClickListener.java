package com.android.liduoduo.activity;

import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;

class PreIncomeClickListener implements View.OnClickListener
{
  final LddPreIncomeActivity activity;

  PreIncomeClickListener(LddPreIncomeActivity lddpreincome)
  {
    this.activity = lddpreincome;
  }

  public void onClick(View paramView)
  {
	    try
	    {
	      float f = (float)(0.01D * Float.parseFloat(activity.product.getRate()));
	      double d = Double.parseDouble(activity.product.getTotal().replaceAll("\\,", ""));
	      String str = activity.amountInput.getText().toString();
	      if (Double.parseDouble(str) > d)
	      {
	        Toast.makeText(activity.context, activity.getResources().getString(R.string.pre_income_error_reminder), Toast.LENGTH_LONG).show();
	        return;
	      }
	      LiduoduoApi.getInstance(activity.context).requestInterest(activity.periodType, str, f + "", activity.period, new PreIncomeCallback(this, activity.getContext()));
	      return;
	    }
	    catch (Exception localException)
	    {
	      Toast.makeText(activity.context, activity.getResources().getString(R.string.pre_income_error_reminder), Toast.LENGTH_LONG).show();
	    }
  
  }
}
