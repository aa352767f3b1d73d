/*
 * Handles the reset-password reply for LddSetPwd_new_Activity and is created by SetPwdHandler with
 * the password that was sent. Network failures and unreadable replies show a fixed failure text. A
 * readable reply always shows the server's msg, and status 1 also logs in again and closes the
 * screen.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

/**
 * Reset-password result handler. A single Toast on the activity is reused so repeated messages replace
 * each other instead of stacking.
 */
class SetPwdCallback extends LoadingResponseHandler {
        final SetPwdHandler handler;
        /**
         * Kept from the request so the follow-up login uses exactly the string that was sent, not
         * whatever is in the field when the reply arrives.
         */
        private final String password;

        SetPwdCallback(SetPwdHandler handler, Context context, String password) {
            super(context);
            this.handler = handler;
            this.password = password;
        }

        @Override
        public void onFailure(Throwable error, String content) {
            Logger.debug("dev.log", "register..failure:" + error.toString());
            if (handler.activity.toast == null) {
                handler.activity.toast = Toast.makeText(handler.activity.context, "修改失败",
                        Toast.LENGTH_SHORT);
            } else {
                handler.activity.toast.setText("修改失败");
                handler.activity.toast.setDuration(Toast.LENGTH_SHORT);
            }
            // Centred again on every show, whether the toast was just built or reused.
            handler.activity.toast.setGravity(Gravity.CENTER, 0, 0);
            handler.activity.toast.show();
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);

            Logger.debug("dev.log", "doSetLoginPwd..content:" + content);
            try {
                JSONObject jsonRes = new JSONObject(content);
                // status is cast directly to Integer, so a status sent as the string "1" throws
                // ClassCastException and ends in the catch's failure toast instead of the msg.
                if (jsonRes.has("status") && ((Integer)jsonRes.get("status")) == 1) {
                    // Logs in with the same account and password and closes the screen only when
                    // status is 1. Other statuses show the msg and keep the form for a retry.
                    handler.activity.autoLogin(handler.activity.phoneNumber, password);
                    handler.activity.finish();
                }
                // Reached for every status, including 1 after finish() has been called, so the msg
                // still shows as the screen closes.
                if (handler.activity.toast == null) {
                    handler.activity.toast = Toast.makeText(handler.activity.context,
                            jsonRes.get("msg").toString(), Toast.LENGTH_SHORT);
                } else {
                    handler.activity.toast.setText(jsonRes.get("msg").toString());
                    handler.activity.toast.setDuration(Toast.LENGTH_SHORT);
                }

                handler.activity.toast.setGravity(Gravity.CENTER, 0, 0);
                handler.activity.toast.show();
            } catch (Exception e) {
                // Covers malformed JSON, a non-integer status and a missing msg; the last can
                // happen after autoLogin and finish have already run for status 1.
                if (handler.activity.toast == null) {
                    handler.activity.toast = Toast.makeText(handler.activity.context, "修改失败",
                            Toast.LENGTH_SHORT);
                } else {
                    handler.activity.toast.setText("修改失败");
                    handler.activity.toast.setDuration(Toast.LENGTH_SHORT);
                }
                handler.activity.toast.setGravity(Gravity.CENTER, 0, 0);
                handler.activity.toast.show();
            }
        }
    }
