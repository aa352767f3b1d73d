/*
 * Runs the withdrawal screen. It reads a BindBankModel and a MyAccount from the intent, then shows
 * the bank name, the card's last four digits and the available balance formatted to two decimals.
 * Click handling is delegated to WithdrawClickListener. onResume re-queries the withdrawal status
 * with queryEbpay("WITHDRAW") only when needRefresh is set. The screen registers in both the flow
 * and detail activity stacks, and going back finishes every detail activity.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.util.TextHighlighter;

public class LddTixianActivity extends LddBaseActivity {

	// 是否需要从服务器更新
	boolean needRefresh = false;
	long lastUpdateTime;

	MyAccount account;
	BindBankModel bankModel;
	EditText withdrawEdit;
	TextView availableText, bankNameText, bankCardText;
	Button withdrawButton;
	// 提现查询参数
	String withdrawParam = "";

	/**
	 * Returns the last four characters, e.g. "1234567890" gives "7890"; input shorter than four
	 * characters throws StringIndexOutOfBoundsException.
	 */
	private String cardTail(String origin) {
		return origin.substring(origin.length()-4, origin.length());
	}

	private void initViews() {
		availableText = (TextView) findViewById(R.id.yibao_tixian_ketixianedu_tv);
		bankNameText = (TextView) findViewById(R.id.yinhangming_tv);
		bankCardText = (TextView) findViewById(R.id.yinhangweihao_tv);
		withdrawEdit = (EditText) findViewById(R.id.yibao_tixian_et);
		withdrawButton = (Button) findViewById(R.id.yibao_tixian_btn);

		// Any exception, such as a missing model, a short card number or an unparsable balance, is
		// swallowed, and the texts not yet set stay as laid out.
		try {
			bankNameText.setText(bankModel.bank_name);
			bankCardText.setText(String.format(
					getResources().getString(R.string.weihao_str),
					cardTail(bankModel.card_no)));
			availableText.setText("¥ "+ TextHighlighter.formatTwoDecimals(account.ebaoAccount.available));

		} catch (Exception e) {
		}
	}

	/**
	 * Sends withdrawParam under the "WITHDRAW" type and handles the reply in
	 * WithdrawResponseHandler.
	 */
	private void loadWithdraw() {
		LiduoduoApi.getInstance(this).queryEbpay("WITHDRAW",
				withdrawParam, new WithdrawResponseHandler(this, this));
	}

	private void bindListeners() {
		withdrawButton.setOnClickListener(new WithdrawClickListener(this));
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("提现");
	}

	@Override
	public void goBack() {
		ActivityStack.finishDetailActivities();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration in both stacks lets goBack and other flows close this screen along with its
		// siblings.
		ActivityStack.flowActivities.add(this);
		ActivityStack.detailActivities.add(this);
		setContentView(R.layout.activity_tixian);
		bankModel = (BindBankModel) getIntent().getSerializableExtra(
				"bind_bank_model");
		account = (MyAccount) getIntent().getSerializableExtra("account_model");
		initActionBar();
		initViews();
		bindListeners();
		com.stats.agent.Analytics.onEvent(this, "WithdrawPV");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the status query unless needRefresh has been set.
		if (needRefresh) {
			loadWithdraw();
		}
	}

}
