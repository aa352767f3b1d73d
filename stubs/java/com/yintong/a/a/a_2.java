// Stands in for the LianLian secure-pay service interface: a(d) register callback, b(order) pay,
// b(d) unregister callback.
package com.yintong.a.a;

public interface a_2 {
	void a(d callback);

	String b(String orderJson);

	void b(d callback);
}
