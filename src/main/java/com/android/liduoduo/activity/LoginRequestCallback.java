/*
 * Handles the login response for the set-login-password screen. On status 1 it parses the body
 * into a UserInfo and saves it through UserPrefs. When the launching intent carries tend_check, it
 * then opens the first unfinished step of the investing path: real-name check, bank-card binding,
 * payment-password setup, or the tender screen when all three are present. Each started screen
 * gets the incoming tenderModel, and every one but the tender screen also gets tend_check set to
 * true. Main activities are then finished whether or not tend_check was set, and any other status
 * shows the server's msg.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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

class LoginRequestCallback extends LoadingResponseHandler {
        final LddSetLoginPwdActivity activity;

        LoginRequestCallback(LddSetLoginPwdActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            Logger.debug("dev.log", "login..content received");
            try {
                JSONObject jsonRes = new JSONObject(content);
                // The raw text is searched for "status" first; if the word appears but the field
                // is missing or not a number, getInt throws and the catch below ends the call with
                // nothing shown.
                if (content.contains("status") && jsonRes.getInt("status") == 1) {
                        List<String> notElementList = new ArrayList<String>();
                        notElementList.add("data");
                        UserInfo user = (UserInfo) JsonUtils.parseObject(
                                content, notElementList, null, UserInfo.class);

                        // Saved before the checks below, which read their answers from UserPrefs
                        // rather than from the parsed user.
                        UserPrefs.getInstance(activity).saveUserInfo(user);
                        Logger.debug("dev.log", "type..is:---"
                                + activity.getIntent().getIntExtra("START_TYPE", 0));
                        // Without tend_check no screen is started here, and control goes straight
                        // to finishing the main activities.
                        if (activity.getIntent()
                                .getBooleanExtra("tend_check", false)) {
                            // The three checks run in order and an empty string counts as missing,
                            // so a user lacking both real-name and bank-card info is sent to the
                            // real-name screen first.
                            if (!UserPrefs.getInstance(activity.getContext())
                                    .getIdCardInfo().equals("")) {// 判断有没有实名认证
                                if (!UserPrefs.getInstance(activity.getContext())
                                        .getBankCardInfo().equals("")) {// 判断有没有银行卡认证
                                    if (!UserPrefs.getInstance(activity.getContext())
                                            .getDealPass().equals("")) {// 判断有没有支付密码
                                        Intent in = new Intent(activity,
                                                LddTenderActivity_new.class);
                                        in.putExtra(
                                                "tenderModel",
                                                (Parcelable) activity.getIntent()
                                                        .getParcelableExtra("tenderModel"));
                                        activity.startActivity(in);
                                    } else {
                                        Intent in = new Intent(activity,
                                                LddSetJiaoyiPwdActivity.class);
                                        in.putExtra("tend_check", true);
                                        in.putExtra(
                                                "tenderModel",
                                                (Parcelable) activity.getIntent()
                                                        .getParcelableExtra("tenderModel"));
                                        activity.startActivity(in);
                                    }
                                } else {
                                    Intent in = new Intent(activity,
                                            LddBangdingyinhangkaActivity.class);
                                    in.putExtra("tend_check", true);
                                    in.putExtra(
                                            "tenderModel",
                                            (Parcelable) activity.getIntent()
                                                    .getParcelableExtra("tenderModel"));
                                    activity.startActivity(in);
                                }
                            } else {
                                Intent in = new Intent(activity,
                                        LddShimingrenzhengActivity.class);
                                in.putExtra("tend_check", true);
                                in.putExtra(
                                        "tenderModel",
                                        (Parcelable) activity.getIntent().getParcelableExtra(
                                                "tenderModel"));
                                activity.startActivity(in);
                            }
                        }
                        // Runs after any startActivity above, for both values of tend_check.
                        ActivityStack.finishMainActivities();
                } else {
                        // Reached for any status other than 1; a missing msg field throws and ends
                        // in the catch.
                        Toast.makeText(activity.getContext(),
                                jsonRes.getString("msg"), Toast.LENGTH_LONG)
                                .show();
                }
            } catch (Exception exception) {
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Failure is only logged here; this callback shows no message.
            Logger.debug("dev.log", "login.onFailure.content:" + content);
        }

    }
