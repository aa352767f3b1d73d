/*
 * Message handler created with the old bind-card activity, which it keeps in a field.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

class OldBankHandler extends Handler {

	final LddBangdingyinhangkaOldActivity activity;

	/**
	 * The implicit no-argument Handler constructor binds this handler to the looper of the thread
	 * that creates it.
	 */
	OldBankHandler(LddBangdingyinhangkaOldActivity lddBangdingyinhangkaOldActivity) {
		this.activity = lddBangdingyinhangkaOldActivity;
	}
	@Override
	public void handleMessage(Message msg) {
        int what = msg.what;
	}
}
