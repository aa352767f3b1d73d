/*
 * Handles the registration reply. On status 1 it parses the "data" object into UserInfo and
 * UserModel, stores the model's create_time under "content" in the private "config" preferences,
 * and saves the user info. In the tender flow, a user with ID card info triggers an account-info
 * request through the screen's handler, and a user without it goes to the real-name screen with
 * the tender model. Otherwise it shows a success toast, sends push registration, and opens the
 * real-name screen with regist=1. Any other status shows the server's message.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.model.UserModel;
import com.android.liduoduo.util.AccountInfoRequester;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class RegisterSuccessHandler extends LoadingResponseHandler {
    /**
     * The RegisterHandler gives access to the registration activity, its intent extras, its
     * handler and its startType.
     */
    final RegisterHandler parent;

    RegisterSuccessHandler(RegisterHandler parent,
            Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A network failure logs the error and shows a short registration-failed toast.
        Logger.debug("dev.log",
                "register..failure:" + error.toString());
        Toast.makeText(parent.activity, "注册失败",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        Logger.debug("dev.log",
                "register..content:" + content);

        try {
            JSONObject json = new JSONObject(content);
            // The cast requires an integer status. For example, {"status":1} takes the success
            // path, while {"status":"1"} throws and is only logged.
            if (json.has("status")
                    && (Integer) json.get("status") == 1) {
                // Both models are read from the same "data" object, reached through this one-entry
                // parent path.
                List<String> parents = new ArrayList<String>();
                parents.add("data");

                UserInfo userInfo = (UserInfo) JsonUtils.parseObject(
                        content, parents, null, UserInfo.class);
                UserModel user = (UserModel) JsonUtils.parseObject(
                        content, parents, null, UserModel.class);
                SharedPreferences appSharedPreferences = parent.activity
                        .getSharedPreferences("config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = appSharedPreferences.edit();
                // commit writes synchronously, so the value is stored before any screen below is
                // started.
                editor.putString("content", user.create_time);
                editor.commit();

                UserPrefs
                        .getInstance(parent.activity)
                        .saveUserInfo(userInfo);

                // tend_check, forwarded from the earlier registration screens, chooses between
                // continuing toward a tender and the plain sign-up path. There, an empty stored ID
                // card string counts as having no real-name info.
                if (parent.activity.getIntent()
                        .getBooleanExtra("tend_check", false)) {

                    // 判断身份证信息存不存在
                    if (!UserPrefs
                            .getInstance(
                                    parent.activity
                                            .getContext())
                            .getIdCardInfo().equals("")) {

                        // 有身份证信息
                        AccountInfoRequester.requestAccountInfo(
                                parent.activity.getContext(), parent.activity.handler);
                    } else {

                        // 无实名信息
                        Intent intent = new Intent(
                                parent.activity,
                                LddShimingrenzhengActivity.class);
                        // Without ID card info, the real-name screen receives tend_check and the
                        // tender model taken from this screen's intent.
                        intent.putExtra("tend_check", true);
                        intent.putExtra("tenderModel",
                                (Parcelable) parent.activity
                                        .getIntent()
                                        .getParcelableExtra(
                                                "tenderModel"));
                        parent.activity
                                .startActivity(intent);
                    }
                } else {
                    Toast.makeText(parent.activity,
                            "恭喜您注册成功", Toast.LENGTH_SHORT)
                            .show();

                    // Push registration is sent with the push singleton's channel id, user id and
                    // app id, and its reply goes to RegisterPushHandler.
                    BaiduPush instance = BaiduPush
                            .getInstance();
                    LiduoduoApi
                            .getInstance(parent.activity)
                            .registerPush(
                                    new RegisterPushHandler(
                                            this,
                                            parent.activity),
                                    instance.getChannelid(),
                                    instance.getUserid(),
                                    instance.getAppid(), "1");

                    Intent intent = new Intent(
                            parent.activity,
                            LddShimingrenzhengActivity.class);

                    // START_TYPE comes from the activity's startType field, not from an intent
                    // extra.
                    intent.putExtra("START_TYPE",
                            parent.activity.startType);
                    intent.putExtra("regist", 1);
                    parent.activity.startActivity(intent);
                }

                // Runs after either success path has started its request or screen, so the stacked
                // activities are closed only when status is 1.
                ActivityStack.finishMainActivities();
            } else {
                // If "msg" is missing, get throws here, and the exception is only logged.
                Toast.makeText(parent.activity,
                        json.get("msg").toString(),
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Logger.debug("dev.log",
                    "register..failure 1:"
                            + e.getMessage());
        }
    }
}
