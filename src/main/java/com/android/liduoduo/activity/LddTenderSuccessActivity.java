/*
 * Shows the tender success screen. onCreate binds the confirm button and two text views, sets the
 * title and fills the name and amount from the intent extras. Pressing confirm only finishes the
 * activity.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;

public class LddTenderSuccessActivity extends LddBaseActivity implements
		View.OnClickListener {

	TextView nameText, moneyText;
	Button confirmButton;
	ProductModel product;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_tender_success);
		confirmButton = (Button) findViewById(R.id.tender_success_sure_btn);
		confirmButton.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.tender_success_name_tv);
		moneyText = (TextView) findViewById(R.id.tender_success_money_tv);
		initActionBar();
		fillViewByData();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		titleText.setText("投标成功");
	}

	/**
	 * Fills both texts only when a "tenderModel" extra is present; the "money" string is shown as
	 * passed, without formatting.
	 */
	private void fillViewByData() {
		if (getIntent() != null) {
			product = getIntent().getParcelableExtra("tenderModel");
			String money = getIntent().getStringExtra("money");
			if (product != null) {
				nameText.setText(product.getName());
				moneyText.setText(money);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is handled; it closes this screen.
		switch (v.getId()) {
		case R.id.tender_success_sure_btn:
			this.finish();
			break;

		default:
			break;
		}
	}

}
