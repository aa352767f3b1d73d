/*
 * Shows the user's bound bank card in one of three states chosen from intent extras. onCreate
 * reads the card model and the ifbank flag, looks up the views, then showBankInfo picks a layout:
 * no model or flag "0" shows the unbound view, "1" shows bank name, last four digits and an unbind
 * action, and any other flag shows the card faded with the unbind action disabled and an expected
 * unbind date. onResume re-queries the binding through LiduoduoApi with a BankBindHandler, but
 * only when needRefresh is true.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.http.LiduoduoApi;
import com.stats.agent.Analytics;

// 银行卡管理
public class LddBangdingyinhangkaActivity extends LddBaseActivity{

	TextView bankNameText;// 银行名称
	TextView cardNoText;// 卡后四位
	Button bindButton;// 绑定银行卡button
	
    LinearLayout hasInfoLayout;// 有银行卡的布局
    LinearLayout noInfoLayout;// 无银行卡的布局
	BindBankModel bankModel;

	/**
	 * Starts false; onResume re-queries only when it is true, and nothing in this file sets it.
	 */
	boolean needRefresh = false;
	/**
	 * Sent as the card number in the query; stays empty unless other code changes it.
	 */
	String cardNo = "";
	long timestamp;
	private String ifBank;// 是否绑定银行卡
	private LinearLayout cancelLayout;
	LinearLayout noBindLayout;
	TextView appointmentTimeText;
	private String ebaoFlag;
	private LinearLayout bankInduceLayout;// 银行卡管理 通知提示
	private TextView bindStatusText;// 绑定状态提示文本
	
	private void findViews() {
	    bankNameText = (TextView)findViewById(R.id.yinhangkaguanli_yinhangming_tv);
	    cardNoText = (TextView)findViewById(R.id.yinhangkaguanli_yinhangweihao_tv);
	    bindButton = (Button)findViewById(R.id.yinhangka_bangding_btn);
	    hasInfoLayout = (LinearLayout)findViewById(R.id.bangdingyinhangka_has_info_layout);
	    noInfoLayout = (LinearLayout)findViewById(R.id.bangdingyinhangka_no_info_layout);
	    cancelLayout = (LinearLayout)findViewById(R.id.bagka_bc_wei);
	    noBindLayout = (LinearLayout)findViewById(R.id.llcanclebanking);
	    appointmentTimeText = (TextView)findViewById(R.id.yujijiebangtime);
	    bankInduceLayout = (LinearLayout)findViewById(R.id.bankinsduce);
	    bindStatusText = (TextView)findViewById(R.id.bindbank_str);
	}

	private void showBankInfo() {
		// A null bankModel short-circuits the test before ifBank is read; when a model is present,
		// ifBank must be non-null.
		if(bankModel == null || ifBank.equals("0"))// 未绑定银行卡
		{
			noInfoLayout.setVisibility(View.VISIBLE);
			cancelLayout.setBackground(getResources().getDrawable(R.drawable.weibangding));
			bankInduceLayout.setVisibility(View.GONE);
		}
		else if(ifBank.equals("1"))// 已绑定银行卡
		{
		    bindStatusText.setText(getResources().getString(R.string.bingdingbank_onlin_info_str));
		    bankInduceLayout.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(getResources().getString(R.string.canclebank));
			hasInfoLayout.setVisibility(View.VISIBLE);
			bankNameText.setText(bankModel.bank_name);
			// Needs card_no of at least four characters: "1234567890" shows "7890", while a
			// shorter value throws StringIndexOutOfBoundsException.
			cardNoText.setText(getResources().getString(R.string.shenglvhao) + "\t\t"+bankModel.card_no.substring(bankModel.card_no.length()-4));
			rightText.setOnClickListener(new UnbindBankClickListener(this));
		}else
		{
		    // Reached for any ifBank other than "0" or "1"; the card text turns faded and the
		    // right-hand action is disabled.
		    bindStatusText.setText(getResources().getString(R.string.bingdingbank_onlin_info_str));
		    hasInfoLayout.setVisibility(View.VISIBLE);
			bankNameText.setText(bankModel.bank_name);
			bankNameText.setTextColor(getResources().getColor(R.color.alpawhite));
			cardNoText.setText(getResources().getString(R.string.shenglvhao) + "\t\t"+bankModel.card_no.substring(bankModel.card_no.length()-4));
			cardNoText.setTextColor(getResources().getColor(R.color.alpawhite));
			rightText.setText(getResources().getText(R.string.canclebanking));
			rightText.setTextColor(Color.GRAY);
			rightText.setVisibility(View.VISIBLE);
			noBindLayout.setVisibility(View.VISIBLE);
			rightText.setEnabled(false);
			appointmentTimeText.setVisibility(View.VISIBLE);
			// Compares with the text "null", not a Java null; when it matches, the date line is
			// shown but keeps its layout text.
			if(!bankModel.appointment_date.equals("null"))
			{
				appointmentTimeText.setText("预计解绑时间：" + bankModel.appointment_date);
			}
		}
		
	}
	
    private void queryBankInfo() {
        // Queries with the fixed type "BINDBANK" and the current cardNo, passing this activity
        // twice to BankBindHandler.
        LiduoduoApi.getInstance(this).queryEbpay("BINDBANK", LddBangdingyinhangkaActivity.this.cardNo, new BankBindHandler(this,this));
    }

    private void bindListeners() {
		bindButton.setOnClickListener(new BindBankClickListener(this));
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("银行卡管理");
	}
	
	@Override
	public void goBack() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.flowActivities.add(this);
		setContentView(R.layout.activity_bangdingyinhangka);
	    // Extras are read before showBankInfo, which relies on them; getStringExtra gives null
	    // when an extra is absent.
	    bankModel = (BindBankModel) getIntent().getSerializableExtra("bankmodel");
		ifBank = getIntent().getStringExtra("ifbank");
		ebaoFlag = getIntent().getStringExtra("ifebao");
		initActionBar();
		// findViews must precede showBankInfo, whose view calls would otherwise hit null fields.
		findViews();
		showBankInfo();
		bindListeners();
		
		Analytics.onEvent(LddBangdingyinhangkaActivity.this, "BankPV");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			queryBankInfo();
		}
	}
}
