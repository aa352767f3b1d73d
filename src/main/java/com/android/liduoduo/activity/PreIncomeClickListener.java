/*
 * On click, checks the amount typed on LddPreIncomeActivity against the product total, then
 * requests the expected interest; PreIncomeCallback shows the result.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;

class PreIncomeClickListener implements View.OnClickListener
{
  final LddPreIncomeActivity activity;

  PreIncomeClickListener(LddPreIncomeActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
	    try
	    {
	      // The product rate is a percentage turned into a fraction, so "8.5" becomes 0.085, and
	      // it is sent as a string.
	      float rate = (float)(0.01D * Float.parseFloat(activity.product.getRate()));
	      // Thousands separators are stripped, so "10,000" parses as 10000; any parse failure,
	      // including an empty amount, falls to the catch and shows the same reminder.
	      double total = Double.parseDouble(activity.product.getTotal().replaceAll("\\,", ""));
	      String amount = activity.amountInput.getText().toString();
	      if (Double.parseDouble(amount) > total)
	      {
	        Toast.makeText(activity.context, activity.getResources().getString(R.string.pre_income_error_reminder), Toast.LENGTH_LONG).show();
	        return;
	      }
	      LiduoduoApi.getInstance(activity.context).requestInterest(activity.periodType, amount, rate + "", activity.period, new PreIncomeCallback(this, activity.getContext()));
	      return;
	    }
	    catch (Exception e)
	    {
	      Toast.makeText(activity.context, activity.getResources().getString(R.string.pre_income_error_reminder), Toast.LENGTH_LONG).show();
	    }
  
  }
}
