/*
 * Message handler for the forgot-password screen that only logs the text of the payload of message
 * 102 and ignores every other message.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.Logger;

//忘记密码_验证码异步处理器
class ForgetPassCodeHandler extends Handler{
	final Forgetpass_newActivity activity;

	ForgetPassCodeHandler(Forgetpass_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 102) {
			Logger.debug("jack.log", "check code...content:"+msg.obj.toString());
		}
	}

}
