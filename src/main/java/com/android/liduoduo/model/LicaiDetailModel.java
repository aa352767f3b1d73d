package com.android.liduoduo.model;

import java.util.List;

public class LicaiDetailModel {
	public String begin_date;
	public String collectinterest;
	public String interest;
	public String now_date;
	public String predict_date;
	/**
	 * Raw list; element type is decided by whoever fills it.
	 */
	public List dataModelList;
}
