package com.android.liduoduo.e;

import java.io.Serializable;

/**
 * Serializable holder for seventeen string values. Any field never set stays null and is
 * serialized as null.
 */
public class PayOrder implements Serializable {
	/**
	 * Field names give only a position. No getters exist, so values leave this class only through
	 * serialization or reflection.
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

	public void setFifteenthValue(String fifteenthValue) {
		this.fifteenthValue = fifteenthValue;
	}

	public void setFourteenthValue(String fourteenthValue) {
		this.fourteenthValue = fourteenthValue;
	}

	public void setTenthValue(String tenthValue) {
		this.tenthValue = tenthValue;
	}

	public void setSeventeenthValue(String seventeenthValue) {
		this.seventeenthValue = seventeenthValue;
	}

	public void setTwelfthValue(String twelfthValue) {
		this.twelfthValue = twelfthValue;
	}

	public void setThirteenthValue(String thirteenthValue) {
		this.thirteenthValue = thirteenthValue;
	}

	public void setSixteenthValue(String sixteenthValue) {
		this.sixteenthValue = sixteenthValue;
	}

	public void setEleventhValue(String eleventhValue) {
		this.eleventhValue = eleventhValue;
	}

	public void setEighthValue(String eighthValue) {
		this.eighthValue = eighthValue;
	}

	public void setFirstValue(String firstValue) {
		this.firstValue = firstValue;
	}

	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}

	public void setThirdValue(String thirdValue) {
		this.thirdValue = thirdValue;
	}

	public void setFourthValue(String fourthValue) {
		this.fourthValue = fourthValue;
	}

	public void setFifthValue(String fifthValue) {
		this.fifthValue = fifthValue;
	}

	public void setSixthValue(String sixthValue) {
		this.sixthValue = sixthValue;
	}

	public void setSeventhValue(String seventhValue) {
		this.seventhValue = seventhValue;
	}

	public void setNinthValue(String ninthValue) {
		this.ninthValue = ninthValue;
	}
}
