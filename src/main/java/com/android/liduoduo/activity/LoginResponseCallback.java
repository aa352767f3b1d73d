/*
 * Handles the login reply for LddChangeLoginPwdActivity. On status 1 it parses the data object
 * into a UserInfo and saves it in UserPrefs. If the activity was started with tend_check, the user
 * is then sent to the first unfinished step before tendering, and the main activities are
 * finished. Any other status shows the reply's msg.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class LoginResponseCallback extends LoadingResponseHandler {

    LoginResponseCallback(LddChangeLoginPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    final LddChangeLoginPwdActivity activity;

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.debug("dev.log", "login.onFailure.content:"+content);
	}

	@Override
	public void onSuccess(int status, String content) {
		Logger.debug("dev.log", "login..content:"+content);
		try {
			JSONObject json = new JSONObject(content);
			// A parse error or a missing key throws into the empty catch, so neither a toast nor
			// any navigation happens.
			if (content.contains("status") && (json.getInt("status")==1)) {
				List<String> listKey = new ArrayList<String>();
				listKey.add("data");
				UserInfo userInfo = (UserInfo) JsonUtils.parseObject(content,
						listKey, null, UserInfo.class);
				UserPrefs.getInstance(activity).saveUserInfo(userInfo);
				Logger.debug("dev.log", "type..is:---"+activity.getIntent().getIntExtra("START_TYPE", 0));
				
				// The checks go identity card, then bank card, then trade password, and the first
				// empty value chooses the screen. Example: with card info saved but no trade
				// password, LddSetJiaoyiPwdActivity opens. Every target gets the original
				// tenderModel; all except LddTenderActivity also get tend_check.
				if(activity.getIntent().getBooleanExtra("tend_check", false)){
					if(!UserPrefs.getInstance(activity.getContext()).getIdCardInfo().equals("")){
						if(!UserPrefs.getInstance(activity.getContext()).getBankCardInfo().equals("")){
							if(!UserPrefs.getInstance(activity.getContext()).getDealPass().equals("")){
								Intent intent = new Intent(activity, LddTenderActivity.class);
								intent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
								activity.startActivity(intent);
							}else{
								Intent intent = new Intent(activity, LddSetJiaoyiPwdActivity.class);
								intent.putExtra("tend_check", true);
								intent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
								activity.startActivity(intent);
							}
						}else{
							Intent intent = new Intent(activity, LddBangdingyinhangkaActivity.class);
							intent.putExtra("tend_check", true);
							intent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
							activity.startActivity(intent);
						}
					}else{
						Intent intent = new Intent(activity, LddShimingrenzhengActivity.class);
						intent.putExtra("tend_check", true);
						intent.putExtra("tenderModel", (Parcelable) activity.getIntent().getParcelableExtra("tenderModel"));
						activity.startActivity(intent);
					}
				}
				// Runs after any navigation above and also when tend_check is false, so a
				// successful login always finishes the main activity group.
				ActivityStack.finishMainActivities();
			} else {
				DebugToast.showToast(activity.context, json.getString("msg"));
			}
		} catch (Exception e) {
		}
	}

}
