package com.android.liduoduo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.PaySmsModel;
import com.android.liduoduo.model.YinhangItem;
import com.android.liduoduo.util.CheckCodeTimer;

/**
 * User info for the first card binding: name, ID number, bank phone, SMS code and a first
 * recharge of 1 to 100 yuan on the card chosen in the previous step.
 */
public class LddYonghuxinxiRenzhengActivity extends LddBaseActivity {

	EditText nameInput;// 真实姓名
	EditText idInput;// 身份证号
	EditText phoneInput;// 银行预留手机号
	EditText codeInput;// 验证码
	EditText amountInput;// 充值金额
	Button sendButton;// 获取验证码按钮
	Button submitButton;// 确定提交按钮
	PaySmsModel paySmsModel;
	YinhangItem bankCard;

	Handler handler = new RealNameInfoHandler(this);

	private void findViews() {
		nameInput = (EditText) findViewById(R.id.yonghuxinxi_name_et);
		idInput = (EditText) findViewById(R.id.yonghuxinxi_id_et);
		phoneInput = (EditText) findViewById(R.id.yonghuxinxi_phone_et);
		codeInput = (EditText) findViewById(R.id.yonghuxinxi_checkcode_et);
		amountInput = (EditText) findViewById(R.id.yonghuxinxi_amount_et);
		sendButton = (Button) findViewById(R.id.yonghuxinxi_checkcode_btn);
		submitButton = (Button) findViewById(R.id.yonghuxinxi_submit_btn);
	}

	private void setListeners() {
		sendButton.setOnClickListener(new PhoneVerifyClickListener(this));
		submitButton.setOnClickListener(new UserInfoVerifyClickListener(this));
	}

	final boolean isMobileNumber(String phone) {
		// A 1 followed by ten digits. Spaces, a country prefix or any other length fail.
		return phone.matches("^(1)\\d{10}$");
	}

	/**
	 * Asks for the SMS code of the first payment with the typed details and starts the resend
	 * countdown.
	 */
	final void submitPhone() {
		// Needs the YINHANG_MODEL extra for the account and bank code. Every field is sent
		// trimmed, exactly as typed.
		LiduoduoApi.getInstance(getContext()).paySms(bankCard.bank_account,
				nameInput.getText().toString().trim(), idInput.getText().toString().trim(), "01",
				bankCard.bank_code, phoneInput.getText().toString().trim(),
				amountInput.getText().toString().trim(), new BindSmsCodeResponseHandler(this, getContext()));
		// The countdown starts as soon as the request is sent, whatever the reply turns out to be.
		new CheckCodeTimer(this, sendButton).start();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("用户信息认证");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.flowActivities.add(this);
		// Read before the views are set up, so the card is there before either button can be
		// tapped.
		bankCard = (YinhangItem) getIntent().getSerializableExtra("YINHANG_MODEL");
		setContentView(R.layout.activity_yonghuxinxi_renzheng);
		initActionBar();
		findViews();
		setListeners();
	}
}
