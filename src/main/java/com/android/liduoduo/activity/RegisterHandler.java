/*
 * Main-thread handler for the second registration screen. Message 103 submits the registration
 * with the saved test phone, the "password" and "yaoqingma" intent extras and the typed code;
 * RegisterSuccessHandler handles the reply. Message 1281 opens LddTenderActivity_new with the
 * tender model from this screen's intent. Other codes are ignored.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class RegisterHandler extends Handler {
    final Register_new_Activity_second activity;

    RegisterHandler(Register_new_Activity_second activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {

        // RegisterSecondClickListener posts 103 only after the agreement box is checked and a
        // non-blank code is typed.
        if (m.what == 103) {
            // 发起注册
            LiduoduoApi
                    .getInstance(activity.getContext())
                    .register(
                            UserPrefs
                                    .getInstance(
                                            activity.getContext())
                                    .getTestPhone(),
                            activity.getIntent()
                                    .getStringExtra("password"),
                            activity.codeEdit.getText()
                                    .toString(),
                            activity.getIntent()
                                    .getStringExtra(
                                            "yaoqingma"),

                            new RegisterSuccessHandler(
                                    RegisterHandler.this,
                                    activity.getContext()));

        }  else if(m.what == 1281){
            // For 1281 the message contents are not read. The tender model comes from this
            // screen's own intent, and any exception is dropped.
            try {
                Intent intent = new Intent(
                        activity.getContext(),
                        LddTenderActivity_new.class);
                intent.putExtra("tenderModel", (Parcelable) activity
                        .getIntent().getParcelableExtra("tenderModel"));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
        
    }
}
