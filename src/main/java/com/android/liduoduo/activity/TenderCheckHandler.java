/*
 * Decides how the older detail screen continues toward a tender when message 1281 arrives with the
 * available credit as text. A positive amount goes straight to LddTenderActivity_new when a deal
 * password is saved, or to LddSetJiaoyiPwdActivity with tend_check when it is not. Zero, negative
 * or unparseable amounts fall back to goToTender. Both new screens receive the activity's
 * productModel.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.UserPrefs;

class TenderCheckHandler extends Handler {
    final ProductDetailOldActivity activity;

    TenderCheckHandler(ProductDetailOldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1281) {
            try {
                // msg.obj is turned into text and parsed. For example, "1500.00" gives 1500.0 and
                // takes the positive path, while "0", "abc" or a null obj end in goToTender.
                double availableCredit = Double.parseDouble(msg.obj
                        .toString());
                if (availableCredit > 0) {

                    if (!UserPrefs
                            .getInstance(
                                    activity.getContext())
                            .getDealPass().equals("")) {
                        // 有交易密码
                        // 直接投标
                        Intent intent = new Intent(
                                activity.getContext(),
                                LddTenderActivity_new.class);
                        intent.putExtra("tenderModel",
                                activity.productModel);
                        activity.startActivity(intent);
                    } else {
                        // 设置交易密码
                        Intent intent = new Intent(
                                activity.getContext(),
                                LddSetJiaoyiPwdActivity.class);
                        intent.putExtra("tend_check",
                                true);
                        intent.putExtra("tenderModel",
                                activity.productModel);
                        activity.startActivity(intent);
                    }

                } else {
                    activity.goToTender();
                }
            } catch (Exception e) {
                activity.goToTender();
            }
        }
    }
}
