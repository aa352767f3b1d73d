package com.android.liduoduo.model;

import java.util.List;

public class LicaiDetailModel {
	public String begin_date;
	public String collectinterest;
	public String interest;
	public String now_date;
	public String predict_date;
	/**
	 * The repayment schedule, one row a payment.
	 */
	public List<LicaiDetailPagerDataModel> dataModelList;
}
