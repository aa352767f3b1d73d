/*
 * Computes money × rate% × month, divided by 12 for type 65 or by 365 for type 66. For example,
 * 1000, 12, 6 with type 65 gives "60.0". Any other type returns "0".
 */
package com.android.liduoduo.util;

public class InterestCalculator {

	public static String calculateInterest(String money, String rate,
			String month, int interestType) {
		String interest = "0";

		switch (interestType) {
		case 65:
			interest = ((((Float.parseFloat(money)) * (Float.parseFloat(rate))) / 100f * (Float
					.parseFloat(month))) / 12f)
					+ "";
			break;

		case 66:
			interest = ((((Float.parseFloat(money)) * (Float.parseFloat(rate))) / 100f * (Float
					.parseFloat(month))) / 365f)
					+ "";
			break;
		}

		return interest;

	}
}
