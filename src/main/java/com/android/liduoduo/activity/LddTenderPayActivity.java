/*
 * Shows the tender payment screen. onCreate reads the "paymoney" extra, sets the title, binds
 * views that display that sum, then requests account data through getHomeIndex with
 * TenderPayAccountHandler. The pay button's click handler does nothing.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.UserPrefs;

public class LddTenderPayActivity extends LddBaseActivity implements android.view.View.OnClickListener {

	private TextView moneyText;
	private String payMoney;
	TextView balanceText;
	Button payButton;
	MyAccount myAccount;
	private Context context;

	@Override
	public void onClick(View v) {
	}

	String tag="LddTenderPayActivity";
	/**
	 * Relies on payMoney having been read in onCreate first; an empty value leaves the money text
	 * as laid out.
	 */
	private void initViews() {
		moneyText = (TextView) findViewById(R.id.activity_tenderpay_money_txt);
		balanceText=(TextView) findViewById(R.id.activity_tenderpay_yue_txt);
		payButton=(Button) findViewById(R.id.activity_tenderpay_btn);
		payButton.setOnClickListener(this);
		Logger.error(tag, "money is:" + payMoney);
		if (!TextUtils.isEmpty(payMoney)) {
			moneyText.setText(payMoney + "元");
		}
		
	}

	private void loadAccount() {
		LiduoduoApi.getInstance(this).getHomeIndex(
				new TenderPayAccountHandler(this, this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tender_pay_layout);
		context = this;
		// getExtras() returns null when the intent carries no extras, so this screen needs at
		// least the "paymoney" extra to start.
		payMoney = getIntent().getExtras().getString("paymoney");
		
		initActionBar();

		initViews();
		// Views are bound before the account request is sent.
		loadAccount();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		titleText.setText("投标支付");
		backButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The result of hasId is not used here.
		UserPrefs.getInstance(this).hasId();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
