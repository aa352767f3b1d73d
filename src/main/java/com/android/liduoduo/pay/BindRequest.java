package com.android.liduoduo.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.yintong.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

public class BindRequest {
	Integer lock = 0;
	com.yintong.a.a.a_2 payService = null;
	boolean payInProgress = false;

	Activity activity = null;

	ServiceConnection connection = new PayConnection(this);
	com.yintong.a.a.d callback = new PayCallback(this);

	/**
	 * 支付
	 * 
	 * @param content
	 *            支付内容
	 * @param resultHandler
	 *            消息响应类
	 * @param requestCode
	 *            请求码
	 * @param activity
	 *            Activity实例
	 * @param isTest
	 *            是否加入test_mode
	 * @return 是否调用成功
	 */
	public boolean pay(String content, Handler resultHandler, int requestCode,
			Activity activity, boolean isTest) {

		// Rejects a second call while one is running. PayTask clears the flag once the service
		// returns a result or the payment fails.
		if (payInProgress)
			return false;
		payInProgress = true;

		// test_mode is added only when content parses as JSON. Otherwise the content is sent
		// unchanged.
		if (isTest) {
			JSONObject json;
			try {
				json = new JSONObject(content);
				json.put("test_mode", "1");
				content = json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		this.activity = activity;

		// Binds only when no service is held. PayTask waits on lock until PayConnection sets
		// payService.
		if (payService == null)
			activity.getApplicationContext().bindService(
					new Intent(activity, PayService.class), connection,
					Context.BIND_AUTO_CREATE);

		// The payment runs on its own thread because PayTask blocks while waiting for the
		// connection.
		Thread payThread = new Thread(new PayTask(this, content, requestCode,
				resultHandler));
		payThread.start();

		return true;
	}

}
