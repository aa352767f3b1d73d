package com.android.liduoduo.model;

/**
 * Plain holder with public string fields; none are parsed or checked here.
 */
public class CouponsItem {
	//id
	public String id;
	//activity_id
	public String activity_id;
	//activity_record_id
	public String activity_record_id;
	//name
	public String name;
	//amount
	public String amount;
	//limit_amount
	public String limit_amount;
	//limit_month
	public String limit_month;
	//begin_date
	public String begin_date;
	//end_date
	public String end_date;
	//device_type
	public String device_type;
}
