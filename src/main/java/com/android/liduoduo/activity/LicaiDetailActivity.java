/*
 * Shows one investment's detail. onCreate reads pageType and the record, converting a record from
 * the old list into the new item type, then asks getIncomeDetail by the push id or by the item's
 * bank_id, with a separate load handler for each case. findTimeViews copies the loaded schedule
 * into detailModel and links the month gallery and the payment pager through their listeners, with
 * moveCount counting their linked moves. showSelectedTime then chooses the month to start on.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.LicaiDetailModel;
import com.android.liduoduo.model.LicaiDetailPagerDataModel;
import com.android.liduoduo.model.LicaiListItem;
import com.android.liduoduo.model.MyLicaiList_new_Item;
import com.android.liduoduo.widgets.LicaiDateGallery;

import java.util.List;

/**
 * Detail of one of my investments: amount, rate, term, interest so far and the repayment schedule,
 * shown as a month gallery above a pager of payments that follow each other.
 */
public class LicaiDetailActivity extends LddBaseActivity {

	MyLicaiList_new_Item licaiItem;
	LicaiDetailModel detailModel;
	/**
	 * Schedule held apart from detailModel until findTimeViews copies it in.
	 */
	List<LicaiDetailPagerDataModel> pagerDataList;
	Handler handler = new LicaiDetailHandler(this);
	// 月份列表与回款分页联动时的计数
	int moveCount;
	// 0 回款中，2 已结清
	int pageType;

	LicaiDateGallery timeGallery;
	ViewPager timePager;
	LicaiTimeAdapter timeAdapter;
	/**
	 * Created with the activity but shows 0 pages until it is given a detail model.
	 */
	LicaiTimeInfoAdapter timeInfoAdapter = new LicaiTimeInfoAdapter(this);
	TextView yearText, rateText, priceText, cycleText, earningsText, collectedInterestText, interestText,
			beginDateText, predictDateText, selectedTimeText;

	/**
	 * Only the summary texts; the gallery and pager are looked up later in findTimeViews.
	 */
	private void findViews() {
		rateText = (TextView) findViewById(R.id.licai_detail_rate_tv);
		priceText = (TextView) findViewById(R.id.licai_detail_price_tv);
		cycleText = (TextView) findViewById(R.id.licai_detail_cycle_tv);
		earningsText = (TextView) findViewById(R.id.licai_detail_earnings_tv);
		collectedInterestText = (TextView) findViewById(R.id.licai_detail_collectinterest_tv);
		interestText = (TextView) findViewById(R.id.licai_detail_interest_tv);
		beginDateText = (TextView) findViewById(R.id.licai_detail_begin_date_tv);
		predictDateText = (TextView) findViewById(R.id.licai_detail_predict_date_tv);
		yearText = (TextView) findViewById(R.id.licai_detail_year_tv);
	}

	/**
	 * Puts the loaded schedule into the detail model and hooks the gallery and the pager to each
	 * other.
	 */
	final void findTimeViews() {
		timeGallery = (LicaiDateGallery) findViewById(R.id.licai_detail_time_gallery);
		timePager = (ViewPager) findViewById(R.id.licai_detail_time_pager);
		// addAll appends to the model's list, and detailModel must already be set; a null schedule
		// leaves that list as it was.
		if (pagerDataList != null) {
			detailModel.dataModelList.addAll(pagerDataList);
		}
		timePager.setAdapter(timeInfoAdapter);
		timePager.setOnPageChangeListener(new LicaiDetailPageChangeListener(this));
		timeGallery.setOnItemSelectedListener(new LicaiTimeSelectedListener(this));
	}

	/**
	 * Selects the first unpaid month, or the first month when all are paid.
	 */
	final void showSelectedTime() {
		List<LicaiDetailPagerDataModel> list = detailModel.dataModelList;
		// With no payments there is nothing to select, and list.get(0) below would throw.
		if (list.isEmpty()) {
			return;
		}
		// Stays 0 when no entry has state "0", i.e. every payment is paid; for states
		// "1","1","0","0" the loop picks index 2.
		int position = 0;
		for (int i = 0; i < list.size(); i++) {
			// State "0" is unpaid, matching the 未还款 text of the payment pager.
			if ("0".equals(list.get(i).state)) {
				position = i;
				break;
			}
		}
		timeGallery.setSelection(position);
		yearText.setText(list.get(position).year);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("理财详情");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_licai_detail);
		initActionBar();
		findViews();
		// A String biaoshi (from a push) gives the default 0.
		pageType = getIntent().getIntExtra("biaoshi", 0);
		Object model = getIntent().getSerializableExtra("licaimodel");
		if (model instanceof MyLicaiList_new_Item) {
			licaiItem = (MyLicaiList_new_Item) model;
		} else if (model instanceof LicaiListItem) {
			// 旧的理财列表传入的记录
			LicaiListItem item = (LicaiListItem) model;
			// Only id, bank_id and name are copied, with the old bank_name becoming name; other
			// fields keep their defaults.
			licaiItem = new MyLicaiList_new_Item();
			licaiItem.id = item.id;
			licaiItem.bank_id = item.bank_id;
			licaiItem.name = item.bank_name;
		}
		String push = getIntent().getStringExtra("push");
		// A push id takes precedence over the record; with neither, no detail is requested.
		if (push != null) {
			LiduoduoApi.getInstance(this).getIncomeDetail(push, new LicaiDetailPushLoadHandler(this, this));
		} else if (licaiItem != null) {
			LiduoduoApi.getInstance(this).getIncomeDetail(licaiItem.bank_id, new LicaiDetailLoadHandler(this, this));
		}
	}
}
