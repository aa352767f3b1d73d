/*
 * Processes the login response for LoginClickListener. On status 1 it stores create_time under
 * "content" in the "config" preferences and saves the UserInfo through UserPrefs. It then routes
 * the user. When the launching intent has tend_check, it either requests account info, if ID-card
 * info is stored, with the result going to the activity's handler, or opens
 * LddShimingrenzhengActivity carrying the tenderModel. Otherwise it opens LddMainActivity with the
 * original START_TYPE. ActivityStack.finishMainActivities runs after routing. Any other status
 * shows the server's msg.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.model.UserModel;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.AccountInfoRequester;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class LoginCallback extends LoadingResponseHandler {
    final LoginClickListener listener;
    LoginCallback(LoginClickListener listener, Context context)  {
        super(context);
        this.listener = listener;
    }

    /**
     * super.onFailure is not called. hideLoading is called directly so the indicator still closes.
     */
    public void onFailure(Throwable throwable, String s) {
        Logger.debug("jack.log", (new StringBuilder("login.onFailure.content:")).append(s).toString());
        Toast.makeText(listener.activity.getContext(), "\u767B\u5F55\u5931\u8D25", Toast.LENGTH_LONG).show();
        hideLoading();
    }

    public void onSuccess(int i, String s) {
        Logger.debug("jack.log", (new StringBuilder("login..content:")).append(s).toString());
        try {
            // Loading is hidden before parsing, so it closes even when the body is not JSON and
            // the catch runs.
            hideLoading();
            JSONObject json = new JSONObject(s);
            // contains checks the raw text, not the parsed keys. A body with no status key makes
            // getInt throw, which ends in the failure toast.
            if (s.contains("status") && json.getInt("status") == 1) {
                List keys = new ArrayList();
                keys.add("data");
                // The same "data" object is parsed twice, into UserInfo for prefs and UserModel
                // for its create_time.
                UserInfo info = (UserInfo)JsonUtils.parseObject(s, keys, null, UserInfo.class);
                UserModel userModel = (UserModel)JsonUtils.parseObject(s, keys, null, UserModel.class);
                // commit writes the preference synchronously before the next screen starts.
                SharedPreferences.Editor editor = listener.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                editor.putString("content", userModel.create_time);
                editor.commit();
                UserPrefs.getInstance(listener.activity).saveUserInfo(info);
                // -1 is the default when START_TYPE is absent, and it is forwarded to
                // LddMainActivity unchanged.
                int type = listener.activity.getIntent().getIntExtra("START_TYPE", -1);
                Logger.debug("jack.log", (new StringBuilder("type..is:---")).append(type).toString());
                Toast.makeText(listener.activity, "\u767B\u5F55\u6210\u529F", Toast.LENGTH_LONG).show();
                if (listener.activity.getIntent().getBooleanExtra("tend_check", false)) {
                    // RealNameRegisterCallback writes "name@id" here after a successful
                    // registration. Any non-empty value skips the real-name screen.
                    if (!UserPrefs.getInstance(listener.activity.getContext()).getIdCardInfo().equals("")) {
                        AccountInfoRequester.requestAccountInfo(listener.activity.getContext(), listener.activity.handler);
                    } else {
                        Intent intent = new Intent(listener.activity, LddShimingrenzhengActivity.class);
                        intent.putExtra("tend_check", true);
                        intent.putExtra("tenderModel", (Parcelable)listener.activity.getIntent().getParcelableExtra("tenderModel"));
                        listener.activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(listener.activity, LddMainActivity.class);
                    intent.putExtra("START_TYPE", type);
                    listener.activity.startActivity(intent);
                }
                // Runs on every status-1 path, after whichever startActivity or account request
                // was chosen.
                ActivityStack.finishMainActivities();
            } else {
                // json.get throws when msg is absent, which leads to the failure toast in the
                // catch.
                Toast.makeText(listener.activity.getContext(), json.get("msg").toString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(listener.activity.getContext(), "\u767B\u5F55\u5931\u8D25", Toast.LENGTH_LONG).show();
        }
    }
}
