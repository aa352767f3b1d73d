/*
 * Message handler for the real-name screen. Message 103 validates the typed name and ID number
 * and, at most once per five seconds, submits the registration with a RealNameCallback. Message
 * 1281 carries a number in obj and picks the next screen from it. Other messages are ignored.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.UserPrefs;

class RealNameHandler2 extends Handler {
        final LddShimingrenzhengActivity activity;

        RealNameHandler2(LddShimingrenzhengActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103:
                    // Trimmed values are stored on the activity before validation, so they stay
                    // there even when a check below rejects them.
                    activity.realName = activity.nameInput.getText().toString().trim();
                    activity.idCardNumber = activity.idInput.getText().toString().trim();
                    // Checks stop at the first failure, and each shows its own toast: empty name,
                    // then empty ID, then an ID whose length is not exactly 18.
                    if (activity.realName.equals("")) {
                        DebugToast.showToast(activity, "真实姓名不能为空");
                        break;
                    }
                    if (activity.idCardNumber.equals("")) {
                        DebugToast.showToast(activity, "身份信息不能为空");
                        break;
                    }
                    // Only the length is checked, so any 18 characters pass while a 15-character
                    // number is rejected.
                    if (activity.idCardNumber.length() != 18) {
                        DebugToast.showToast(activity, "身份证号有误");
                        break;
                    }

                    long newTime = System.currentTimeMillis();
                    // 5秒内不重复提交
                    if (newTime - activity.lastSubmitTime >= 5 * 1000) {
                        // The time is recorded before the request goes out. Example: a submit at
                        // 10000 ms is sent, one at 13000 ms is only 3000 ms later and is dropped
                        // without a message, and one at 15000 ms is sent.
                        activity.lastSubmitTime = newTime;

                        LiduoduoApi.getInstance(activity.getContext())
                                .submitEbpayRegister(activity.realName, activity.idCardNumber,
                                        new RealNameCallback(this, activity.getContext()));

                        break;
                    }
                    break;
                case 1281:
                    try {
                        // A value above zero continues to tender or payment-password setup. Zero,
                        // negative or unparsable values go to gotoNext.
                        double e = Double.parseDouble(msg.obj.toString());
                        if (e > 0) {
                            // A saved payment password leads to the tender screen, and an empty
                            // one leads to payment-password setup with tend_check set; both
                            // forward the incoming tenderModel.
                            if (!UserPrefs.getInstance(activity.getContext())
                                    .getDealPass().equals("")) {
                                Intent in = new Intent(activity.getContext(),
                                        LddTenderActivity_new.class);
                                in.putExtra("tenderModel",
                                        (Parcelable) activity.getIntent().getParcelableExtra(
                                                "tenderModel"));
                                activity.startActivity(in);
                            } else {
                                Intent in = new Intent(activity.getContext(),
                                        LddSetJiaoyiPwdActivity.class);
                                in.putExtra("tend_check", true);
                                in.putExtra("tenderModel",
                                        (Parcelable) activity.getIntent().getParcelableExtra(
                                                "tenderModel"));
                                activity.startActivity(in);
                            }
                        } else {
                            activity.gotoNext();
                        }
                    } catch (Exception exception) {
                        // A null obj makes toString throw, and that case also ends here in
                        // gotoNext.
                        activity.gotoNext();
                    }
                    break;
                default:
                    break;
            }
        }

    }
