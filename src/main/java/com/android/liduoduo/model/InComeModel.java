/*
 * Plain holder for income figures: earnings, totals, rate, bonus interest, day and month rates,
 * interest values and their explanation texts. All of them are private strings reached only
 * through getters and setters, so any arithmetic needs the caller to parse them first.
 */
package com.android.liduoduo.model;

public class InComeModel {
//	earnings 日收益
//	pricetotal 收益 
//	rate 汇率 
//	price 加息收益
//	dayrate 日利率
//	interestday 计息日
//	interestmonth 每日利息
//	monthrate 月利率
//	month  利息说明 
//	day 利息说明
	private String earnings;
	private String pricetotal;
	private String rate;
	private String price;
	private String dayrate;
	private String interestday;
	private String interestmonth;
	private String monthrate;
	private String month;
	private String day;
	/**
	 * Getters follow alphabetical order, not field order, and return the stored strings as they
	 * are, null when unset.
	 */
	public String getDay() {
		return day;
	}
	public String getDayrate() {
		return dayrate;
	}
	public String getEarnings() {
		return earnings;
	}
	public String getInterestday() {
		return interestday;
	}
	public String getInterestmonth() {
		return interestmonth;
	}
	public String getMonth() {
		return month;
	}
	public String getMonthrate() {
		return monthrate;
	}
	public String getPrice() {
		return price;
	}
	public String getPricetotal() {
		return pricetotal;
	}
	public String getRate() {
		return rate;
	}
	/**
	 * Setters replace the value with no parsing or range check, so a malformed rate string is kept
	 * as is.
	 */
	public void setDay(String day) {
		this.day = day;
	}
	public void setDayrate(String dayrate) {
		this.dayrate = dayrate;
	}
	public void setEarnings(String earnings) {
		this.earnings = earnings;
	}
	public void setInterestday(String interestday) {
		this.interestday = interestday;
	}
	public void setInterestmonth(String interestmonth) {
		this.interestmonth = interestmonth;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setMonthrate(String monthrate) {
		this.monthrate = monthrate;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPricetotal(String pricetotal) {
		this.pricetotal = pricetotal;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	
}
