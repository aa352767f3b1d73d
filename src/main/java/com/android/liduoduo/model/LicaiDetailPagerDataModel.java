/*
 * Plain row of date parts, money, state and type strings that can nest one more row.
 */
package com.android.liduoduo.model;

public class LicaiDetailPagerDataModel {
	public String date;
	public String day;
	public String month;
	public String year;
	public String money;
	public String state;
	public String type;
	public boolean hasDetalModel;
	public LicaiDetailPagerDataModel detailModel;
}
