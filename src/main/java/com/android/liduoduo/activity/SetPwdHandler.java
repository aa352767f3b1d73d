/*
 * Message 103 sends the typed password, together with the activity's phoneNumber and smsCode,
 * through forgotPassword. The reply goes to a SetPwdCallback that keeps that same password for the
 * follow-up login.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.android.liduoduo.http.LiduoduoApi;

/**
 * Handles 103 by resetting the password to the typed one, and 1281 by opening the tender screen with
 * the forwarded tenderModel.
 */
class SetPwdHandler extends Handler {

        final LddSetPwd_new_Activity activity;

        SetPwdHandler(LddSetPwd_new_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103:
                    // Read when the message is handled, not when the button was clicked, and the
                    // same string goes both to the request and to the callback.
                    String pwd = activity.newPwdInput.getText().toString();
                    LiduoduoApi.getInstance(activity.getContext())
                            .forgotPassword(activity.phoneNumber, pwd, activity.smsCode,
                                    new SetPwdCallback(this, activity.getContext(),
                                            pwd));
                    break;
                case 1281:
                    // Any exception while building or starting the intent is caught with nothing
                    // shown.
                    try {
                        Intent intent = new Intent(activity.getContext(),
                                LddTenderActivity_new.class);
                        intent.putExtra("tenderModel", (Parcelable) activity.getIntent()
                                .getParcelableExtra("tenderModel"));
                        activity.startActivity(intent);
                    } catch (Exception exception) {
                    }

                // Case 1281 has no break and runs on into default, which only breaks.
                default:
                    break;
            }
        }

    }
