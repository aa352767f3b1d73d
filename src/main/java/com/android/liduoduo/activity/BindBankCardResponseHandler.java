/*
 * Handles the server reply to the bank-card bind request that UserInfoVerifyClickListener sends,
 * reaching the activity's context and handler through that listener. A reply with status 1 shows a
 * success toast, sends message 1281 to the activity's handler and stores "bind_ok" as the bank
 * card info in UserPrefs. Any other status shows the server's msg text.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONObject;

//绑定银行卡请求异步处理器
class BindBankCardResponseHandler extends LoadingResponseHandler {
	
	final UserInfoVerifyClickListener clickListener;

	BindBankCardResponseHandler(UserInfoVerifyClickListener listener,Context mContext) {
		super(mContext);
		clickListener = listener;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		Logger.debug("jack.log", "bindYinhangka..onFailure..content:" + content);
		Toast.makeText(clickListener.activity.getContext(), "绑定失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String content) {
		Logger.debug("jack.log", "bindYinhangka...content:" + content);
		try {
			JSONObject josnObj = new JSONObject(content);
			// has is checked first because getInt throws JSONException on a missing key, and the
			// empty catch below would then end the method with no toast.
			if (josnObj.has("status") && josnObj.getInt("status") == 1) {
				Toast.makeText(clickListener.activity.getContext(), "绑定银行卡成功", Toast.LENGTH_SHORT).show();
				clickListener.activity.handler.sendEmptyMessage(1281);
				
				UserPrefs.getInstance(clickListener.activity.getContext()).setBankCardInfo("bind_ok");
			} else {
				Toast.makeText(clickListener.activity.getContext(), josnObj.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
}
