/*
 * Handles the account request's response: the available value found under data.ebpayAccount is
 * sent to the Handler as message code 1281, with the value in obj. A failed request, or an
 * exception while mapping the JSON, sends the same code as an empty message. The receiver must
 * therefore inspect obj, which is null in those cases.
 */
package com.android.liduoduo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.EbaoAccount;

import java.util.ArrayList;
import java.util.List;

class AccountInfoCallback extends LoadingResponseHandler {

	private final Handler handler;
	
	AccountInfoCallback(Context context, Handler handler) {
		super(context);
		this.handler = handler;

	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		handler.sendEmptyMessage(1281);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		Logger.debug("dev.log", "getMyAccountInfo..content:" + content);
		try {
			List keys = new ArrayList();
			keys.add("data");
			keys.add("ebpayAccount");

			EbaoAccount account = (EbaoAccount) JsonUtils.parseObject(content, keys, "",
					EbaoAccount.class);
			
			Message msg=new Message();
			msg.obj=account.available;
			msg.what=1281;
			
			handler.sendMessage(msg);
			
		} catch (Exception e) {
			handler.sendEmptyMessage(1281);
		}
	}
}
