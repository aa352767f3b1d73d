/*
 * Serializable record of twelve public string fields for one account, with a fixed
 * serialVersionUID so saved forms stay readable after compatible edits.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class OldAccount implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String uid;
	public String purse;
	public String freeze;
	public String voucher;
	public String principal;
	public String interest;
	public String available;
	public String collectprincipal;
	public String collectinterest;
	public String total;
	public String liberty;
}
