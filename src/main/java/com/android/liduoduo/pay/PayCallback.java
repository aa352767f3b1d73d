package com.android.liduoduo.pay;

/**
 * The callback a BindRequest registers with the pay service while a payment runs.
 */
class PayCallback implements com.yintong.a.a.d {

	/**
	 * The BindRequest this callback belongs to, set once in the constructor.
	 */
	final BindRequest payer;

	PayCallback(BindRequest payer) {
		this.payer = payer;
	}
}
