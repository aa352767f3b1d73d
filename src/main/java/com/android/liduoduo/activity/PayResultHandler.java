/*
 * Takes a payment result carried as a JSON string in msg.obj with what = 1 and shows it in a
 * dialog on LddAuthActivity. Result code 0000 is treated as success, and it also reveals the
 * agreement number when payStep is 1. Code 2008 shows a dialog only while result_pay is
 * PROCESSING. Any other code shows the message together with the code.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.pay.DialogUtils;

import org.json.JSONObject;

class PayResultHandler extends Handler
{
  final LddAuthActivity activity;

  PayResultHandler(LddAuthActivity lddpay)
  {
    this.activity = lddpay;
  }

  public void handleMessage(Message paramMessage)
  {
    // The cast runs before the switch, so msg.obj must be a String or null for every message this
    // handler receives.
    String str = (String)paramMessage.obj;
    switch (paramMessage.what)
    {
    case 1:
      JSONObject localJSONObject = DialogUtils.toJson(str);
      String result_code = localJSONObject.optString("");
      String result_msg = localJSONObject.optString("");
      if ("0000".equals(result_code))
      {
        if (activity.payStep == 1)
        {
          TextView localTextView = (TextView)this.activity.findViewById(R.id.activity_pay_tv_agree_no);
          // 0 is View.VISIBLE, which makes the agreement-number field appear.
          localTextView.setVisibility(0);
          localTextView.setText(localJSONObject.optString("agreementno", ""));
        }
        if ("SUCCESS".equalsIgnoreCase(localJSONObject.optString("result_pay"))){
          DialogUtils.showDialog(this.activity, "", "" + result_code, android.R.drawable.ic_dialog_alert);
		}else {
          DialogUtils.showDialog(this.activity, "", result_msg + "" + result_code, android.R.drawable.ic_dialog_alert);
		}
		  break;
      }
      if ("2008".equals(result_code)){
    	 if ("PROCESSING".equalsIgnoreCase(localJSONObject.optString("result_pay")))
         {
           DialogUtils.showDialog(activity, "", localJSONObject.optString("") + "" + result_code, android.R.drawable.ic_dialog_alert);
		}
      }else {
        DialogUtils.showDialog(activity, "", result_msg + "" + result_code, android.R.drawable.ic_dialog_alert);
      }
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
