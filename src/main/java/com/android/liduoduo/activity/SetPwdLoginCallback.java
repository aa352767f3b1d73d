/*
 * Handles the login reply on the new-password screen. On status 1 it parses a UserInfo from the
 * body and saves it in UserPrefs. If the screen was launched with tend_check, it then starts the
 * first missing step in order: real-name check, bank-card binding, payment-password setup, or
 * otherwise the tender screen, always forwarding tenderModel. Main activities are then finished in
 * either case. Other statuses show the server msg through the activity's shared toast, and network
 * failures are only logged.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class SetPwdLoginCallback extends LoadingResponseHandler {
        final LddSetPwd_new_Activity activity;

        SetPwdLoginCallback(LddSetPwd_new_Activity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            Logger.debug("dev.log", "login..content received");
            try {
                JSONObject jsonRes = new JSONObject(content);
                // contains("status") only looks at the raw text; a body that mentions the word but
                // lacks a numeric status field makes getInt throw, and the empty catch then ends
                // the call with no message.
                if (content.contains("status") && jsonRes.getInt("status") == 1) {
                        List<String> notElementList = new ArrayList<String>();
                        notElementList.add("data");
                        UserInfo user = (UserInfo) JsonUtils.parseObject(
                                content, notElementList, null, UserInfo.class);

                        // Stored before the routing checks, which read ID-card, bank-card and
                        // payment-password state from UserPrefs rather than from the parsed
                        // object.
                        UserPrefs.getInstance(activity).saveUserInfo(user);
                        Logger.debug("dev.log", "type..is:---"
                                + activity.getIntent().getIntExtra("START_TYPE",
                                0));
                        // If tend_check is absent or false, no screen is started and only the main
                        // activities are finished.
                        if (activity.getIntent()
                                .getBooleanExtra("tend_check", false)) {
                            // An empty stored string counts as not done, and the first empty one
                            // decides the screen, so missing real-name info wins over missing bank
                            // or payment data.
                            if (!UserPrefs
                                    .getInstance(activity.getContext())
                                    .getIdCardInfo()
                                    .equals("")) {// 判断有没有实名认证
                                if (!UserPrefs
                                        .getInstance(activity.getContext())
                                        .getBankCardInfo()
                                        .equals("")) {// 判断有没有银行卡认证
                                    if (!UserPrefs
                                            .getInstance(activity
                                                    .getContext()).getDealPass()
                                            .equals("")) {// 判断有没有支付密码
                                        // With all three present only tenderModel is passed,
                                        // without tend_check.
                                        Intent in = new Intent(activity,
                                                LddTenderActivity_new.class);
                                        in.putExtra("tenderModel", (Parcelable) activity
                                                .getIntent().getParcelableExtra(
                                                        "tenderModel"));
                                        activity.startActivity(in);
                                    } else {
                                        Intent in = new Intent(activity,
                                                LddSetJiaoyiPwdActivity.class);
                                        // tend_check is passed on to each setup screen, so it
                                        // receives the same flag this screen was started with.
                                        in.putExtra("tend_check", true);
                                        in.putExtra("tenderModel", (Parcelable) activity
                                                .getIntent().getParcelableExtra(
                                                        "tenderModel"));
                                        activity.startActivity(in);
                                    }
                                } else {
                                    Intent in = new Intent(activity,
                                            LddBangdingyinhangkaActivity.class);
                                    in.putExtra("tend_check", true);
                                    in.putExtra("tenderModel", (Parcelable) activity
                                            .getIntent().getParcelableExtra(
                                                    "tenderModel"));
                                    activity.startActivity(in);
                                }
                            } else {
                                Intent in = new Intent(activity,
                                        LddShimingrenzhengActivity.class);
                                in.putExtra("tend_check", true);
                                in.putExtra("tenderModel", (Parcelable) activity.getIntent()
                                        .getParcelableExtra("tenderModel"));
                                activity.startActivity(in);
                            }
                        }
                        // Runs after the new screen has been started, or on its own when there was
                        // nothing to start.
                        ActivityStack.finishMainActivities();
                } else {
                        // The shared toast is created once and then reused with new text, so a new
                        // message replaces the one on screen; a missing msg throws into the catch.
                        if (activity.toast == null) {
                            activity.toast = Toast.makeText(activity.context, jsonRes
                                            .get("msg").toString(),
                                    Toast.LENGTH_SHORT);
                        } else {
                            activity.toast.setText(jsonRes.get("msg").toString());
                            activity.toast.setDuration(Toast.LENGTH_SHORT);
                        }
                        activity.toast.setGravity(Gravity.CENTER, 0, 0);
                        activity.toast.show();
                }
            } catch (Exception exception) {
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // No message or retry is offered here; the failure text is only logged.
            Logger.debug("dev.log", "login.onFailure.content:" + content);
        }
    }
