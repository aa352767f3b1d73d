/*
 * Shows the available balance and the frozen amount, with recharge and withdraw entries. Each
 * onResume refetches account data through getHomeIndex. refreshBalance writes the available and
 * frozen amounts into the two labels whenever account is set. Recharge and withdraw both go
 * through verifyAndStart, which checks the stored real-name and trade-password data before asking
 * the server for the bound card.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.util.UserPrefs;

public class MyZhanghuyuEActivity extends LddBaseActivity implements OnClickListener {
	RelativeLayout rechargeLayout;
	RelativeLayout withdrawLayout;
	
	TextView balanceView;
	TextView frozenView;
	
	MyAccount account;

	private void verifyAndStart(final int requestType) {
		UserPrefs prefs = UserPrefs.getInstance(getContext());
		String authInfo = prefs.getIdCardInfo();
		// The checks run in order: real-name data first, then the trade password. The card lookup
		// is sent only when both are non-empty.
		if (authInfo.equals("")) {
			Toast.makeText(getContext(), "请先实名认证", Toast.LENGTH_LONG).show();
		} else {
			String pin = prefs.getDealPass();
			if (pin.equals("")) {
				Toast.makeText(getContext(), "请设置交易密码", Toast.LENGTH_LONG).show();
			} else {
				// requestType travels with the callback; onClick passes 546 for recharge and 547
				// for withdraw.
				LiduoduoApi.getInstance(getContext()).getBindCardInfo(new BindBankCallback(this, this, requestType));
			}
		}
	}
	
	private void initViews() {
		rechargeLayout = (RelativeLayout)findViewById(R.id.chongzhi_lay);
		withdrawLayout = (RelativeLayout)findViewById(R.id.tixian_lay);
		balanceView = (TextView)findViewById(R.id.my_zhanghuyue_value_tv);
		frozenView = (TextView)findViewById(R.id.my_tixianzhongdeyue_value_tv);
	}
	
	private void bindClicks() {
		rechargeLayout.setOnClickListener(this);
		withdrawLayout.setOnClickListener(this);
	}
	
	private void loadAccount() {
		LiduoduoApi.getInstance(this).getHomeIndex(new AccountInfoCallback(this, this));
	}
	
	final void refreshBalance() {
		// account is null until account data has been stored, so the labels keep their previous
		// text until then.
		if (account != null) {
			balanceView.setText(TextHighlighter.formatTwoDecimals(account.ebaoAccount.available));
			frozenView.setText(TextHighlighter.formatTwoDecimals(account.ebaoAccount.freeze));
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("账户余额");
	}
	
	@Override
	public void onClick(View v) {
		if (v == rechargeLayout) {
			verifyAndStart(546);
		} else if (v == withdrawLayout) {
			verifyAndStart(547);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this activity to the static ActivityStack.flowActivities list.
		ActivityStack.flowActivities.add(this);
		setContentView(R.layout.activity_zhanghuyue);
		initActionBar();
		initViews();
		// bindClicks has to follow initViews, because the two layouts are null before it.
		bindClicks();
	}
	
	@Override
	protected void onResume() {
		// Loading in onResume, not onCreate, refetches the figures every time the screen comes
		// back to the front.
		super.onResume();
		loadAccount();
	}

	
	
}
