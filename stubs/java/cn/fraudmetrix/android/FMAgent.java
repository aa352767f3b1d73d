// Stands in for the fraud-check SDK: gives a fixed device token.
package cn.fraudmetrix.android;

public class FMAgent {
	/**
	 * The same token for every device; the fraud-check SDK derives one per device.
	 */
	public static String a() {
		return "local-device";
	}
}
