/*
 * Holds one payment order as seventeen string fields that are written only through setters.
 * values() reads them back as an array in declaration order. The class is Serializable, so an
 * order can be passed in an Intent or Bundle. No field is checked or converted here, so empty or
 * malformed values pass through unchanged.
 */
package com.android.liduoduo.pay;

import java.io.Serializable;

/**
 * There are no getters. The package-private values() is the only read path, so only code in this
 * package can read an order back.
 */
public class PayOrder implements Serializable {
	private String typeCode;
	private String startTime;
	private String orderTime;
	private String goodsName;
	private String notifyUrl;
	private String signType;
	private String amount;
	private String userId;
	private String idCard;
	private String realName;
	private String payMoney;
	private String version;
	private String partnerId;
	private String sign;
	private String bankCardNo;
	private String agreementNo;
	private String extraInfo;

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setAgreementNo(String agreementNo) {
		this.agreementNo = agreementNo;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/** The values in field order, named by DialogUtils.KEYS. */
	String[] values() {
		// Each position pairs a value with its name in KEYS, so adding or reordering a field needs
		// the same change there. Unset fields come back as null.
		return new String[] { typeCode, startTime, orderTime, goodsName, notifyUrl, signType,
				amount, userId, idCard, realName, payMoney, version,
				partnerId, sign, bankCardNo, agreementNo, extraInfo };
	}
}
