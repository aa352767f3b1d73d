/*
 * Serializable holder for a bound bank account: bank name and code, card number, branch address,
 * holder identity, mobile, user id and appointment date, all as public strings.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class BindBankModel implements Serializable{
	/**
	 * A fixed version id lets previously serialized instances still load after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	public String defaults;
	/**账号id*/
	public String user_bank_id;
	/**开户银行名称*/
    public String bank_name;
    /**银行代码*/
    public String bank_code;
    /**银行账号*/
    public String card_no;
    /**银行开户行地址*/
    public String bank_address;
    /**开户身份证号*/
    public String id_card;
    /**姓名*/
    public String real_name;
    /**手机号*/
    public String mobile;
    /**用户名*/
    public String user_id;
    /**预约日期*/
    public String appointment_date;
    public BindBankModel() {  
        super();  
    }  

    @Override  
    public String toString() {  
        // Lists eight fields; defaults, user_bank_id and appointment_date are left out of the
        // text.
        return "BindBankModel [ user_id=" + user_id+"bank_name:"+bank_name + ", bank_code=" + bank_code + ", card_no="  
                + card_no + ", bank_address=" + bank_address + ", id_card=" + id_card + ", real_name=" + real_name + ", mobile=" + mobile + "]";  
    }  
}
