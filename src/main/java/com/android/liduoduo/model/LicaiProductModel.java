/*
 * Serializable bag of private string fields describing one product. The class declares no
 * accessors or constructors. Java serialization writes every field because none is transient. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it and breaks reading older serialized forms.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class LicaiProductModel implements Serializable {
	private String id;
	private String name;
	private String pdf;
	private String cycle;
	private String rate;
	private String type;
	private String total;
	private String pace;
	private String sale_begin;
	private String sale_end;
	private String cooperate_company;
	private String logo_url;
	private String page;
	private String fee;
	private String repaysource;
	private String risk;
	private String ransom_begin;
	private String ransom_end;
	private String create_time;
	private String create_admin;
	private String update_time;
	private String update_admin;
	private String level;
	private String explain;
	private String explain_url;
	private String lft;
	private String interesttype;

	private String amount_done;
	private String state;
	private String nowTime;
	private String character;
	private String month;
	private String assure_company;
	private String jd;
	private String initial;
	private String jindu;
	private String opage;
	private String ordercount;
	private String pledge_if;
	private String pledge_goods;
	private String payjd;
	private String project_id;

}
