/*
 * Eleven public string fields, all null until assigned, with no constructor logic, methods or
 * serialization support.
 */
package com.android.liduoduo.model;

public class PaySmsModel {
	
    public String partner;
    public String service;
    public String sign;
    public String sign_type;
    public String out_trade_no;
    public String amount;
    public String result;
    public String token;
    public String customer_id;
    public String input_charset;
    public String error_message;
}
