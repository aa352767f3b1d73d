// Stands in for the LianLian secure-pay service; its binder is only a handle.
package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class PayService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}
}
