/*
 * Runs one payment on the worker thread started by BindRequest.pay. It waits on the shared lock
 * until PayConnection supplies the service, then registers the callback and makes the blocking pay
 * call with the order text. It then unregisters, unbinds, and posts the result to the handler with
 * what set to the request code. Any exception posts the exception text instead.
 */
package com.android.liduoduo.pay;

import android.os.Handler;
import android.os.Message;

class PayTask implements Runnable {
	
	final BindRequest payer;
	
	private final String orderInfo;
	private final int requestCode;
	private final Handler resultHandler;
	
	PayTask(final BindRequest payer, 
			final String orderInfo, 
			final int requestCode, 
			final Handler resultHandler) {
		this.payer = payer;
		this.orderInfo = orderInfo;
		this.requestCode = requestCode;
		this.resultHandler = resultHandler;
	}
	
	@Override
	public void run() {
		try {
			// 等待支付服务连接完成
			synchronized (payer.lock) {
				// Waits until the service is connected. If it is already bound, it proceeds at
				// once.
				while (payer.payService == null) {
					payer.lock.wait();
				}
			}
			payer.payService.a(payer.callback);
			String result = payer.payService.b(orderInfo);
			DialogUtils.log("MobileSecurePayer", "服务端支付结果：" + result);
			// Cleared before the unbind so that BindRequest.pay accepts a new payment.
			payer.payInProgress = false;

			payer.payService.b(payer.callback);
			payer.activity.getApplicationContext().unbindService(payer.connection);

			Message msg = new Message();
			msg.what = requestCode;
			msg.obj = result;
			resultHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// Also cleared on failure; otherwise every later pay call would return false.
			payer.payInProgress = false;
			payer.activity.getApplicationContext().unbindService(payer.connection);
			Message msg = new Message();
			msg.what = requestCode;
			msg.obj = e.toString();
			resultHandler.sendMessage(msg);
		}
	}
	
}
