/*
 * Serializable record of one bank entry: code, name, account, address, logo URL and status, all
 * stored as strings.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class YinhangItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;//id
    public String bank_code;//银行代码
    public String bank_name;//银行名
    public String bank_account;//银行帐号
    public String bank_address;//银行地址
    public String bank_imgurl;//银行logo地址
    public String status;//状态
}
