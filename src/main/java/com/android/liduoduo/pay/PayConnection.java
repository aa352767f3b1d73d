/*
 * Connection for BindRequest: on connect it stores the pay-service interface and wakes the PayTask
 * waiting on the shared lock, and on disconnect it clears that interface.
 */
package com.android.liduoduo.pay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.liduoduo.util.Logger;

class PayConnection implements ServiceConnection {
	
	final BindRequest payer;
	
	PayConnection(BindRequest payer) {
		this.payer = payer;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			// Setting the service and notifying under the same lock means a waiting PayTask sees
			// payService non-null when it wakes.
			synchronized (payer.lock) {
				payer.payService = com.yintong.a.a.b.a(service);
				payer.lock.notify();
			}
		} catch (Exception e) {
			Logger.debug("MobileSecurePayer", e.getLocalizedMessage());
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		payer.payService = null;
	}
		
}
