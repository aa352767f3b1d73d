// Stands in for the LianLian secure-pay service binding: whatever the binder, a local service
// answers that the payment was not made.
package com.yintong.a.a;

import android.os.IBinder;

public class b {
	public static a_2 a(IBinder binder) {
		return new a_2() {
			@Override
			public void a(d callback) {
			}

			@Override
			public String b(String orderJson) {
				return "{\"result_code\":\"9999\",\"result_pay\":\"FAIL\",\"result_msg\":\"未支付\"}";
			}

			@Override
			public void b(d callback) {
			}
		};
	}
}
