/*
 * Holds one list entry as public strings and derives display values from them. getJd turns
 * amount_done and total into a progress percentage. The status code string drives a boolean check
 * plus three lookups that pick an icon, a shape drawable and a colour resource. Every status
 * method calls status.equals, so status must be set before any of them runs.
 */
package com.android.liduoduo.model;

import com.android.liduoduo.R;

import java.io.Serializable;

public class LicaiListItem implements Serializable{
	public String id; 
	public String uid; 
	public String order_id;  
	public String type;  
	public String mobile;  
	public String price;   
	public String earnings;  
	public String month;   
	public String createtime;   
	public String status;   
	public String updatetime; 
	public String rate; 
	public String bank_id; 
	public String bank_name;
	public String interesttype; 
	public String cycle; 
	public String total;  
	public String pace;
	public String amount_done;
	/**
	 * Commas are stripped before parsing, so "1,500" over "3,000" gives 1500/3000*100 = 50.0,
	 * returned as "50.0". A null or non-numeric field throws; a total of "0" gives "Infinity", or
	 * "NaN" when amount_done is also zero.
	 */
	public String getJd() {
		double amount_dd=Double.parseDouble(amount_done.replaceAll(",", ""));
		double total_dd=Double.parseDouble(total.replaceAll(",", ""));
		double jd=(amount_dd/total_dd)*100;
		return jd+"";
	}
//状态是否是回款状态
	public boolean getStateIfHui(){
		// True only for codes "-1", "3" and "13", the same codes the three lookups below map to
		// their jiekuan or jiesuan resources.
		if( status.equals("-1")||status.equals("3")||status.equals("13")){
			return true;
		}
		return false;
	}
	/**
	 * Codes "-1", "3" and "13" give jiekuanzhong_icon; "0" and "1" give touzizhong_icon; "2", "12"
	 * and any unlisted code give huikuanzhong_icon. The starting value is always overwritten.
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
	 * Same grouping as getStatusValue, but an unlisted code such as "5" falls to the touzi shape,
	 * while getStatusValue gives it the huikuan icon.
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
	 * Colour for the row's time line, using the grouping and the touzi fallback of
	 * getStatusTimeValue.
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
