/*
 * Holds one transaction record and maps its type code to a color resource and a label prefix. Both
 * methods compare type with equals, so a null type throws NullPointerException.
 */
package com.android.liduoduo.model;

import com.android.liduoduo.R;

public class JiaoyijiluItem {
	//id	记录id
	public String id;
	//order_id	订单id
	public String order_id;
	//money	金额
	public String money;
	//type	交易类型
	public String type;
	//comment	描述【空】
	public String comment;
	//type_comment	交易类型描述
	public String type_comment;
	//create_time	时间
	public String create_time;
	//update_time	时间
	public String update_time;
	
	// 交易类型：1x充值（11 net充值；12pc充值；13易宝），2x提现（21 积分提现；22充值额提现；23本金提现；24利息提现），3x交易（31投标；32出借；33积分交易），4x收益（41利息；42平台贴息），5x返还（51本金返还；52投标失败返还），61红包，71好友
	public int getTypeValueColor() {
		// Blue is the default, so codes no branch lists, such as 12, 24 or 42, stay blue. Codes
		// 11, 23, 32, 41, 51, 61 and 71 turn green, 22 and 33 turn red, and the 21 and 31 branch
		// sets the same blue.
		int color = R.color.licai_jilu_blue_color;
		if (this.type.equals("11") || this.type.equals("23") 
				||  this.type.equals("32") || this.type.equals("41") 
				|| this.type.equals("51") || this.type.equals("61") || this.type.equals("71")) {
			color = R.color.licai_jilu_green_color;
		}else if (this.type.equals("22") || this.type.equals("33")) {
			color = R.color.licai_jilu_red_color;
		}else if (this.type.equals("21") ||  this.type.equals("31")) {
			color = R.color.licai_jilu_blue_color;
		}
		return color;
	}
	
	/**
	 * Returns a label ending in a full-width colon; for example "24" gives "提现：", while 12 and any
	 * unlisted code give an empty string.
	 */
	public String getTypeValue() {
		String typeValue = "";
		//交易类型：1x充值（11 net充值；12pc充值；13易宝），2x提现（21 积分提现；22充值额提现；23本金提现；24利息提现），3x交易（31投标；32出借；33积分交易），4x收益（41利息；42平台贴息），5x返还（51本金返还；52投标失败返还），61红包，71好友，81还款
		if (this.type.equals("11") || this.type.equals("13")) {
			typeValue = "充值：";
		} else if (this.type.equals("21") || this.type.equals("22") 
				|| this.type.equals("23") || this.type.equals("24")) {
			typeValue = "提现：";
		}else if (this.type.equals("31")) {
			typeValue = "投标：";
		}else if (this.type.equals("32") || this.type.equals("33")) {
			typeValue = "交易：";
		}else if (this.type.equals("41") || this.type.equals("42")) {
			typeValue = "收益：";
		}else if (this.type.equals("51") || this.type.equals("52")) {
			typeValue = "本金：";
		}else if (this.type.equals("61")) {
			typeValue = "红包：";
		}else if (this.type.equals("71")) {
			typeValue = "好友：";
		}else if (this.type.equals("81")) {
			typeValue = "还款：";
		}
		return typeValue;
	}
}
