/*
 * Holds one entry of a product list as public strings, with name, product_id, collectinterest and
 * end_time among its fields. Its helpers repeat LicaiListItem's logic: a comma-tolerant progress
 * percentage, and status-code lookups for a flag, an icon, a shape and a colour. Myadapter casts
 * each list element to this type and reads its fields directly. status must be non-null before any
 * status method is called.
 */
package com.android.liduoduo.model;

import com.android.liduoduo.R;

import java.io.Serializable;

public class MyLicaiList_new_Item implements Serializable{
	public String id; 
	public String  product_id;
	public String  order_id; 
	public String type; 
	public String uid; 
	public String mobile; 
	public String name; 
	public String price;  
	public String earnings;  
	public String month;  
	public String collectinterest;  
	public String status;  
	public String create_time;  
	public String end_time;  
	public String updatetime;
	public String rate; 
	public String bank_id;  
	public String interesttype; 
	public String cycle; 
	public String total; 
	public String pace; 
	public String amount_done;
	/**
	 * "20,000" done of "80,000" total parses to 20000/80000*100 = 25.0 and returns "25.0"; null or
	 * unparsable strings throw, and a zero total gives "Infinity" or "NaN".
	 */
	public String getJd() {
		double amount_dd=Double.parseDouble(amount_done.replaceAll(",", "")); 
		double total_dd=Double.parseDouble(total.replaceAll(",", ""));
		double jd=(amount_dd/total_dd)*100;
		return jd+"";
	}
//状态是否是回款状态
	public boolean getStateIfHui(){
		// Matches exactly the codes "-1", "3" and "13"; a null status throws NullPointerException.
		if( status.equals("-1")||status.equals("3")||status.equals("13")){
			return true;
		}
		return false;
	}
	/**
	 * Icon per code: "-1", "3" and "13" give jiekuanzhong; "0" and "1" give touzizhong; "2", "12"
	 * and every other code give huikuanzhong.
	 */
	public int getStatusValue(){
		int tag=R.drawable.jiekuanzhong_icon;
		if( status.equals("-1")){
			tag=R.drawable.jiekuanzhong_icon;
		}else if(status.equals("0")){
			tag=R.drawable.touzizhong_icon;
		}else if(status.equals("1")){
			tag=R.drawable.touzizhong_icon;
		}else if(status.equals("2")){
			tag=R.drawable.huikuanzhong_icon;
		}else if(status.equals("3")){
			tag=R.drawable.jiekuanzhong_icon;
		}else if(status.equals("12")){
			tag=R.drawable.huikuanzhong_icon;
		}else if(status.equals("13")){
			tag=R.drawable.jiekuanzhong_icon;
		}else{
			tag=R.drawable.huikuanzhong_icon;
		}
		return tag;
	}
	/**
	 * Shape per code: "-1", "3" and "13" give jiesuan; "2" and "12" give huikuan; "0", "1" and
	 * every other code give touzi. Unknown codes therefore differ from the icon fallback.
	 */
	public int getStatusTimeValue(){
		int tag=R.drawable.ldd_jiesuan_tv_shape_style;
		if( status.equals("-1")){
			tag=R.drawable.ldd_jiesuan_tv_shape_style;
		}else if(status.equals("0")){
			tag=R.drawable.ldd_touzi_tv_shape_style;
		}else if(status.equals("1")){
			tag=R.drawable.ldd_touzi_tv_shape_style;
		}else if(status.equals("2")){
			tag=R.drawable.ldd_huikuan_tv_shape_style;
		}else if(status.equals("3")){
			tag=R.drawable.ldd_jiesuan_tv_shape_style;
		}else if(status.equals("12")){
			tag=R.drawable.ldd_huikuan_tv_shape_style;
		}else if(status.equals("13")){
			tag=R.drawable.ldd_jiesuan_tv_shape_style;
		}else{
			tag=R.drawable.ldd_touzi_tv_shape_style;
		}
		return tag;
	}
	/**
	 * Colour per code, grouped like getStatusTimeValue: jiekuan, huikuan, or touzi for "0", "1"
	 * and unknown codes.
	 */
	public int getStatusTimeLineValue(){
		int tag=R.color.jiekuan_bg_color;
		if( status.equals("-1")){
			tag=R.color.jiekuan_bg_color;
		}else if(status.equals("0")){
			tag=R.color.touzi_bg_color;
		}else if(status.equals("1")){
			tag=R.color.touzi_bg_color;
		}else if(status.equals("2")){
			tag=R.color.huikuan_bg_color;
		}else if(status.equals("3")){
			tag=R.color.jiekuan_bg_color;
		}else if(status.equals("12")){
			tag=R.color.huikuan_bg_color;
		}else if(status.equals("13")){
			tag=R.color.jiekuan_bg_color;
		}else{
			tag=R.color.touzi_bg_color;
		}
		return tag;
	}

	
}
