/*
 * Processes the reply to the bind-bank entry request that BindBankClickListener sends, and reaches
 * the activity through that listener. A failure shows a toast. A reply with status 1 marks the
 * activity for refresh and then launches CommonH5Activity with a fixed title.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.Logger;

import org.json.JSONObject;

/**
 * On status 1 it reads data.requestNo into cardNo and opens data.info in a web page.
 */
class BindBankResponseHandler extends LoadingResponseHandler {
	final BindBankClickListener owner;

	BindBankResponseHandler(BindBankClickListener bindBankClickListener,
			Context context) {
		super(context);
		this.owner = bindBankClickListener;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		DebugToast.showToast(owner.activity, "绑定银行卡失败");
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		Logger.debug("jack.log", "bangka..content:" + content);
		try {
			JSONObject json = new JSONObject(content);
			if (!json.has("status") || json.getInt("status") != 1)
				return;
			// The data field is a JSON string inside the body, so it is parsed a second time.
			JSONObject data = new JSONObject(json.getString("data"));

			// needRefresh is set before requestNo and info are read. If either key is missing, the
			// exception is only printed, no page opens, and needRefresh stays true.
			owner.activity.needRefresh = true;
			owner.activity.cardNo = data.getString("requestNo");

			Intent intent = new Intent(owner.activity.getContext(),
					CommonH5Activity.class);
			intent.putExtra("title", "绑定银行卡");
			intent.putExtra("url", data.getString("info"));
			owner.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
