/*
 * Groups an OldAccount and an EbaoAccount in one Serializable object.
 */
package com.android.liduoduo.model;

import java.io.Serializable;

public class MyAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	public OldAccount oldAccount;
	public EbaoAccount ebaoAccount;
}
