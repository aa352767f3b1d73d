/*
 * Handles the login reply, reporting every outcome through one Toast kept on the activity. On
 * status 1 it stores create_time in the "config" preferences and the UserInfo in UserPrefs, then
 * registers for push with the current BaiduPush ids. It then continues either to the tender check
 * or to the main screen, and closes the activities tracked by ActivityStack. Any other status
 * shows the server msg; a failed request or a parse error shows a fixed failure text.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.model.UserModel;
import com.android.liduoduo.util.AccountInfoRequester;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.http.LiduoduoApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//登录异步处理器
class LoginResponseHandler extends LoadingResponseHandler{
	
	final Login_new_Activity activity;

	LoginResponseHandler(Login_new_Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		Logger.debug("jack.log", "login.onFailure.content:" + content);
		// Reusing the activity's single Toast replaces its text instead of stacking toasts. A
		// newly created toast is long, a reused one is set to short.
		if (activity.toast == null) {
			activity.toast = Toast.makeText(activity.getContext(), "登录失败", Toast.LENGTH_LONG);
		} else {
			activity.toast.setDuration(Toast.LENGTH_SHORT);
			activity.toast.setText("登录失败");
		}
		activity.toast.setGravity(Gravity.CENTER, 0, 0);
		activity.toast.show();
		hideLoading();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		Logger.debug("jack.log", "login..content:" + content);
		try {
			// Loading is hidden before parsing, so it also goes away when the reply is malformed.
			hideLoading();
			JSONObject json = new JSONObject(content);
			// The contains check only tests that the text "status" appears somewhere in the reply.
			// getInt still throws when the key is absent, which sends the flow to the catch.
			if (content.contains("status") && json.getInt("status") == 1) {
				List<String> subJsonKeys = new ArrayList<String>();
				subJsonKeys.add("data");
				
				UserInfo userInfo = (UserInfo) JsonUtils.parseObject(content, subJsonKeys, null, UserInfo.class);
				// The same data object is mapped twice: into UserInfo for UserPrefs, and into
				// UserModel only for its create_time.
				UserModel userModel = (UserModel) JsonUtils.parseObject(content, subJsonKeys, null, UserModel.class);
				SharedPreferences.Editor edit = activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
				edit.putString("content", userModel.create_time);
				// commit writes synchronously, so the value is stored before the next screen
				// starts.
				edit.commit();
				
				UserPrefs.getInstance(activity).saveUserInfo(userInfo);
				
				int type = activity.getIntent().getIntExtra("START_TYPE", -1);
				Logger.debug("jack.log", "type..is:---"+type);
				if (activity.toast == null) {
					activity.toast = Toast.makeText(activity.getContext(), "登录成功", Toast.LENGTH_LONG);
				} else {
					activity.toast.setDuration(Toast.LENGTH_SHORT);
					activity.toast.setText("登录成功");
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				BaiduPush instance = BaiduPush.getInstance();
				// The last argument is the text "2". The push registration reply goes to
				// PushRegisterHandler, not to this handler.
				LiduoduoApi.getInstance(activity).registerPush(new PushRegisterHandler(LoginResponseHandler.this, activity),
						instance.getChannelid(), instance.getUserid(), instance.getAppid(), 2 + "");
				// 登陆成功
				if (activity.getIntent().getBooleanExtra("tend_check",false)) {
					// A non-empty stored ID-card value requests account info, whose result goes to
					// resultHandler. An empty one opens LddShimingrenzhengActivity, passing on the
					// tender model.
					if (!UserPrefs.getInstance(activity.getContext()).getIdCardInfo().equals("")) {
						AccountInfoRequester.requestAccountInfo(activity.getContext(), activity.resultHandler);
					} else {
						Intent j = new Intent(activity, LddShimingrenzhengActivity.class);
						j.putExtra("tend_check", true);
						j.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
						activity.startActivity(j);
					}
				} else {
				    Intent i = new Intent(activity, LddMainActivity.class);
				    // START_TYPE from the login intent is passed on, or -1 when it was absent.
				    i.putExtra("START_TYPE", type);
				    activity.startActivity(i);
                }
				// Runs after startActivity on both branches, so the next screen is already
				// requested when the tracked activities close.
				ActivityStack.finishMainActivities();

			} else {
				if (activity.toast == null) {
					activity.toast = Toast.makeText(activity.getContext(), json.get("msg").toString(), Toast.LENGTH_LONG);
				} else {
					activity.toast.setDuration(Toast.LENGTH_SHORT);
					activity.toast.setText(json.get("msg").toString());
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			}
		} catch (Exception e) {
			if (activity.toast == null) {
				activity.toast = Toast.makeText(activity.getContext(), "登录失败", Toast.LENGTH_LONG);
			} else {
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.setText("登录失败");
			}
			activity.toast.setGravity(Gravity.CENTER, 0, 0);
			activity.toast.show();
		}
	}
}
