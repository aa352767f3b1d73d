/*
 * Shows a read-only breakdown of one account's balances. The MyAccount object arrives as the
 * serializable intent extra "account" and is read in initActionBar. initViews then formats five
 * ebaoAccount amounts with TextHighlighter.formatTwoDecimals. onCreate therefore has to call
 * initActionBar before initViews.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.util.TextHighlighter;

public class AccountdetialActivity extends LddBaseActivity
{

	String tag;
	private TextView totalAssetsView;
	private TextView availableView;
	private TextView collectPrincipalView;
	private TextView collectInterestView;
	private TextView frozenView;
	private MyAccount account;
	private int pageNumber;
	private int pageSize;
	private android.view.View.OnClickListener clickListener;

	public AccountdetialActivity()
	{
		tag = "MyJiaoyijiluActivity";
		pageNumber = 1;
		pageSize = 1;
		clickListener = new AccountDetailClickListener(this);
	}

	/**
	 * Precondition: account was set by initActionBar. If the "account" extra is absent, account is
	 * null and the first ebaoAccount access throws before any text is set.
	 */
	private void initViews()
	{
		totalAssetsView = (TextView) findViewById(R.id.detail_zong);
		availableView = (TextView) findViewById(R.id.account_yue);
		collectPrincipalView = (TextView) findViewById(R.id.detail_daishou);
		collectInterestView = (TextView) findViewById(R.id.detail_daishoulixi);
		frozenView = (TextView) findViewById(R.id.detail_dongjie);
		totalAssetsView.setText(TextHighlighter
				.formatTwoDecimals(account.ebaoAccount.total_assets));
		// The total is shown as the bare two-decimal string. The four other amounts get the same
		// fixed one-character suffix appended.
		availableView.setText((new StringBuilder(String
				.valueOf(TextHighlighter
						.formatTwoDecimals(account.ebaoAccount.available))))
				.append("\u5143").toString());
		collectPrincipalView.setText((new StringBuilder(String
				.valueOf(TextHighlighter
						.formatTwoDecimals(account.ebaoAccount.collectprincipal))))
				.append("\u5143").toString());
		collectInterestView.setText((new StringBuilder(String
				.valueOf(TextHighlighter
						.formatTwoDecimals(account.ebaoAccount.collectinterest))))
				.append("\u5143").toString());
		frozenView.setText((new StringBuilder(String.valueOf(TextHighlighter
				.formatTwoDecimals(account.ebaoAccount.freeze)))).append("\u5143")
				.toString());
	}

	private void setupListeners()
	{
	}

	protected void initActionBar()
	{
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("\u8BE6\u60C5");
		// The account is loaded here rather than in initViews, which ties the call order in
		// onCreate.
		account = (MyAccount) getIntent().getSerializableExtra("account");
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Registers this screen in the static ActivityStack.mainActivities list before its layout
		// is inflated.
		ActivityStack.mainActivities.add(this);
		setContentView(R.layout.activity_account_detail);
		initActionBar();
		initViews();
		setupListeners();
	}
}
