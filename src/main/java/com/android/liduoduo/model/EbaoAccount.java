/*
 * Serializable holder for an account's balance strings (available, total_assets, freeze,
 * principal, interest, collectprincipal, collectinterest) plus ids and creation time.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class EbaoAccount implements Serializable{
	private static final long serialVersionUID = 1L;
	public String available;
	public String total_assets;
	public String freeze;
	public String id;
	public String uid;
	public String principal;
	public String interest;
	public String platform_no;
	public String create_time;
	public String collectprincipal;
	public String collectinterest;
}
