/*
 * Handles the reply to the request that sends the card-binding verification SMS. On status 1 it
 * parses the data object into a PaySmsModel and stores it on the activity, where
 * UserInfoVerifyClickListener later reads its token and out_trade_no. Otherwise it shows
 * data.error_message. A failed request or an unparsable reply shows a fixed send-failure toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.liduoduo.model.PaySmsModel;

import java.util.ArrayList;
import java.util.List;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

//绑定银行卡_发送验证码请求异步处理器
class BindSmsCodeResponseHandler extends LoadingResponseHandler{
	
	final LddYonghuxinxiRenzhengActivity activity;

	BindSmsCodeResponseHandler(LddYonghuxinxiRenzhengActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable e, String content) {
		super.onFailure(e, content);
		Logger.debug("jack.log", "bindYinhangkaCheckcode...onFailure...content:" + content);
		String errorStr1 = "短信发送失败";
		Toast.makeText(activity.getContext(), errorStr1, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			Logger.debug("jack.log", "bindYinhangkaCheckcode..content:" + content);
			JSONObject json = new JSONObject(content);
			if (json.has("status") && json.getInt("status") == 1) {
				List<String> subJsonKeys = new ArrayList<String>();
				subJsonKeys.add("data");
				// The key list ["data"] makes JsonUtils descend into the data object before
				// mapping fields. The click listener refuses to submit while paySmsModel is still
				// null, so a successful parse here is what unlocks the bind request.
				activity.paySmsModel = (PaySmsModel) JsonUtils.parseObject(content, subJsonKeys, "", PaySmsModel.class);
				Toast.makeText(activity.getContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getContext(), json.getJSONObject("data").getString("error_message"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity.getContext(), "短信发送失败", Toast.LENGTH_SHORT).show();
		}
	}

}
