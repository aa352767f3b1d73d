package com.android.liduoduo.pay;

import java.io.Serializable;

/**
 * Serializable holder for seventeen string values. Any field never set stays null and is
 * serialized as null.
 */
public class PayOrder implements Serializable {
	/**
	 * Field names give only a position; the setters and DialogUtils.KEYS name the order fields.
	 */
	private String firstValue;
	private String secondValue;
	private String thirdValue;
	private String fourthValue;
	private String fifthValue;
	private String sixthValue;
	private String seventhValue;
	private String eighthValue;
	private String ninthValue;
	private String tenthValue;
	private String eleventhValue;
	private String twelfthValue;
	private String thirteenthValue;
	private String fourteenthValue;
	private String fifteenthValue;
	private String sixteenthValue;
	private String seventeenthValue;

	public void setBankCardNo(String fifteenthValue) {
		this.fifteenthValue = fifteenthValue;
	}

	public void setSign(String fourteenthValue) {
		this.fourteenthValue = fourteenthValue;
	}

	public void setRealName(String tenthValue) {
		this.tenthValue = tenthValue;
	}

	public void setExtraInfo(String seventeenthValue) {
		this.seventeenthValue = seventeenthValue;
	}

	public void setVersion(String twelfthValue) {
		this.twelfthValue = twelfthValue;
	}

	public void setPartnerId(String thirteenthValue) {
		this.thirteenthValue = thirteenthValue;
	}

	public void setAgreementNo(String sixteenthValue) {
		this.sixteenthValue = sixteenthValue;
	}

	public void setPayMoney(String eleventhValue) {
		this.eleventhValue = eleventhValue;
	}

	public void setUserId(String eighthValue) {
		this.eighthValue = eighthValue;
	}

	public void setTypeCode(String firstValue) {
		this.firstValue = firstValue;
	}

	public void setStartTime(String secondValue) {
		this.secondValue = secondValue;
	}

	public void setOrderTime(String thirdValue) {
		this.thirdValue = thirdValue;
	}

	public void setGoodsName(String fourthValue) {
		this.fourthValue = fourthValue;
	}

	public void setNotifyUrl(String fifthValue) {
		this.fifthValue = fifthValue;
	}

	public void setSignType(String sixthValue) {
		this.sixthValue = sixthValue;
	}

	public void setAmount(String seventhValue) {
		this.seventhValue = seventhValue;
	}

	public void setIdCard(String ninthValue) {
		this.ninthValue = ninthValue;
	}

	/** The values in field order, named by DialogUtils.KEYS. */
	String[] values() {
		return new String[] { firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue,
				seventhValue, eighthValue, ninthValue, tenthValue, eleventhValue, twelfthValue,
				thirteenthValue, fourteenthValue, fifteenthValue, sixteenthValue, seventeenthValue };
	}
}
