/*
 * Recharge screen for a bound bank card. onCreate takes the card model from the intent and shows
 * its bank name and last four digits; the check-code and submit buttons each get a listener class.
 * submitRecharge checks the typed amount and, when it is above 1, asks LiduoduoApi.paySms to send
 * a payment SMS for that card and starts a CheckCodeTimer on the check-code button.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.model.PaySmsModel;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.CheckCodeTimer;

public class LddChongzhiActivity extends LddBaseActivity {

    EditText checkCodeEdit;// 验证码
    EditText amountEdit;// 充值金额
    TextView bankCodeText;// 银行名称
    TextView cardTailText;// 卡号后四位
    Button checkCodeButton;// 获取验证码按钮
    Button submitButton;// 确定提交按钮
    BindBankModel bankModel;
    PaySmsModel smsModel;

    private void initViews() {
        bankCodeText = (TextView)findViewById(R.id.yinhangdaihao_tv);
        cardTailText = (TextView)findViewById(R.id.weihao_tv);
        checkCodeEdit = (EditText)findViewById(R.id.yanzhengma_et);
        amountEdit = (EditText)findViewById(R.id.chongzhijine_et);
        checkCodeButton = (Button)findViewById(R.id.checkcode_btn);
        submitButton = (Button)findViewById(R.id.submit_btn);
        
        // Any failure, such as a null model or a card number under four characters, is swallowed
        // and the labels keep their layout text.
        try {
            bankCodeText.setText(bankModel.bank_name);
            cardTailText.setText(String.format(getResources().getString(R.string.weihao_str),bankModel.card_no.substring(bankModel.card_no.length()-4, bankModel.card_no.length())));
        } catch (Exception e) {
        }
	}
	
	private void setListeners() {
	    checkCodeButton.setOnClickListener(new ChongzhiClickListener(this));
	    submitButton.setOnClickListener(new RechargeClickListener(this));
	}
	
	final void submitRecharge() {
		// Blank input becomes "0"; surrounding spaces are trimmed, so "  25 " becomes "25".
		String amountStr = amountEdit.getText().toString().trim().equals("")?"0":amountEdit.getText().toString().trim();
		double amount = 0;
		try {
			amount = Double.parseDouble(amountStr);
		} catch (NumberFormatException e) {
			// text that is no number, such as a lone ".", counts as 0 and is refused below
		}
		// Must be strictly over 1: "1" is refused, while "1.01" and "25" pass.
		if(amount <= 1)
		{
			Toast.makeText(getContext(), "充值金额须大于1元", Toast.LENGTH_SHORT).show();
		}
		else
		{
			com.android.liduoduo.util.Logger.debug("app.log", "bindYinhangkaCheckcode...");
			// amount+"" uses Double.toString, so 25 is sent as "25.0" and ten million as "1.0E7".
			LiduoduoApi.getInstance(getContext()).paySms(bankModel.card_no, bankModel.real_name, bankModel.id_card, "01", bankModel.bank_code, bankModel.mobile, amount+"", new BindBankCodeCallback(this,getContext()));
            // The timer starts right after the request is sent, without waiting for its result.
            new CheckCodeTimer(this, checkCodeButton).start();
		}
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("充值");
	}
	
	@Override
	public void goBack() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.flowActivities.add(this);
		// Read before initViews, which fills the labels from it.
		bankModel = (BindBankModel) getIntent().getSerializableExtra("bind_bank_model");
		setContentView(R.layout.activity_chongzhi);
		initActionBar();
		initViews();
		setListeners();
	}
}
