/*
 * Drives the tender confirmation screen: it reads a ProductModel from the "tenderModel" extra,
 * takes an amount, and validates that amount only when the input layout grows by more than a third
 * of the display height. Validation checks that the amount is a multiple of the product's initial
 * amount, is not above the investable amount and is not below the initial amount. It then enables
 * or disables the submit button and shows the payable sum after any coupon. The coupon chooser
 * runs with request code 1, and its result sets couponId and couponAmount. Submitting compares the
 * amount with myAccount's available balance and either opens ChargeDialog or sends requestEbpay.
 * Every onResume reloads the balance, and it also queries payment status when needRefresh is set.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.InterestCalculator;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.widgets.CheckedCallback;
import com.android.liduoduo.widgets.ChargeDialog;
import com.android.liduoduo.widgets.TenderDownLayout;

public class LddTenderActivity_new extends LddBaseActivity implements
		View.OnClickListener, View.OnLayoutChangeListener, CheckedCallback {

	/**
	 * Log tag passed to Logger in this class.
	 */
	String tag = "LddTenderActivity";

	private TextView nameText;
	private TextView totalAmountText, annualRateText, periodText,
			repayModeText, expectedProfitText, availableBalanceText,
			amountErrorText;
	private EditText amountEdit;
	Button submitButton;
	RelativeLayout amountLayout;
	TenderDownLayout bottomLayout;
	Context context;

	private RelativeLayout errorLayout;
	private EditText amountInput;
	private TextView maxMoneyText;
	TextView couponText;
	TextView remainingText;
	private TextView agreementText;
	private TextView errorText;
	private RelativeLayout inputLayout;
	/**
	 * Singleton from Chooseyouhui.getInstance(); onActivityResult sets its label when a coupon is
	 * applied and its position when the coupon is cleared.
	 */
	Chooseyouhui couponManager;
	private ProductModel product;
	private String repayMode, expectedInterest;
	// 是否余额不足
	boolean overLimit = false;
	// 是否需要重新加载
	boolean needRefresh = false;

	/**
	 * Sent with the type "TENDER" to queryEbpay when onResume runs with needRefresh set.
	 */
	String tenderParam = "";
    /**
     * Coupon id sent with requestEbpay; null until a coupon result arrives, and an empty string
     * after the coupon is cleared.
     */
    String couponId;
    /**
     * "0" means no coupon; each button-label branch checks this value and subtracts it from the
     * entered amount otherwise.
     */
    String couponAmount="0";//默认是0
    /**
     * Must be populated before submitAmount runs, because it dereferences ebaoAccount.available.
     */
    MyAccount myAccount;
    /**
     * Holds the last submitted amount; it is set after checkBalance, whichever branch that took.
     */
    double tenderAmount;
	@Override
	public void onClick(View v) {
		// The submit button goes through balance checking; the coupon text opens the chooser with
		// the current amount and period.
		if (v == submitButton) {
			submitAmount();
		} else if (v == couponText) {
			com.stats.agent.Analytics.onEvent(this, "QRCoupon");
			Intent intent = new Intent(LddTenderActivity_new.this,
					chooseCoupons.class);

			String touziText = amountInput.getText().toString();
			// Interest type "1" sends a period of "0"; other types send the product's month value.
			if (product.getInteresttype().equals("1")) {

				product.getCycle();
				repayMode = "0";
			} else {
				product.getMonth();
				repayMode = product.getMonth();
			}
			// An empty field is sent as "0" so the chooser always receives a number.
			if (touziText.equals("")) {
				touziText = "0";
			}
			if (repayMode == null || repayMode.equals("")) {
				repayMode="0";
				
			}
			intent.putExtra("touzi", touziText);
			intent.putExtra("cycle", repayMode);
			// Request code 1 is the only one onActivityResult handles.
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Ignores empty input; parseDouble throws on text that is not a number, and on a null
	 * available balance.
	 */
	private void submitAmount() {
		String amountText = amountInput.getText().toString();
		if (amountText.equals("")) {
			return;
		}
		com.stats.agent.Analytics.onEvent(this, "QRSure");
		double amount = Double.parseDouble(amountText);
		Double balance = Double.parseDouble(myAccount.ebaoAccount.available);
		
		Logger.error(tag, "enter Money");
		checkBalance(amount, balance);
		tenderAmount=amount;
	}

	/**
	 * Example: amount 1000 with balance 800 shows the top-up toast, sets overLimit and opens
	 * ChargeDialog with "800.0"; amount 500 goes on to submitTender.
	 */
	private void checkBalance(Double amount, Double balance) {
		if (amount > balance) {
			DebugToast.showToast(context, "余额不足，请充值");
			overLimit = true;
			ChargeDialog dialog = new ChargeDialog(getContext(), "" + balance);
			dialog.show();
		} else {
			submitTender(amount);
		}
	}

	private void submitTender(Double money) {
		String productId = product.getId();
		// String concatenation of a Double always carries a decimal part, e.g. 1000 becomes
		// "1000.0".
		String tenderAmount = "" + money;
		LiduoduoApi.getInstance(context).requestEbpay(productId, tenderAmount,
				couponId, new TenderNewResultHandler(LddTenderActivity_new.this, getContext()));
	}

	/**
	 * Type "1" uses code 66 with the product cycle, other types use 65 with the month; the result
	 * lands in expectedInterest and repayMode is updated as a side effect.
	 */
	private void calcInterest(String fee) {
		int interestType;
		String month;
		if (product.getInteresttype().equals("1")) {
			interestType = 66;
			month = product.getCycle();
			repayMode = "0";
		} else {
			interestType = 65;
			month = product.getMonth();
			repayMode = product.getMonth();
		}

		expectedInterest = InterestCalculator.calculateInterest(fee,
				product.getRate(), month, interestType);
	}

	private void queryEbpayStatus() {
		LiduoduoApi.getInstance(LddTenderActivity_new.this).queryEbpay(
				"TENDER", tenderParam,
				new TenderNewSubmitHandler(this, LddTenderActivity_new.this));
	}

	/**
	 * Called by TenderDownLayout through the listener set in bindViews; a checked state hides the
	 * submit button, unchecked shows it again.
	 */
	@Override
	public void onChecked(boolean isChecked) {
		if (isChecked) {
			submitButton.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					this.getResources().getDimensionPixelSize(
							R.dimen.ldd_item_height_40), 1);
			params.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.textsize_15);
			params.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.textsize_15);
		} else {
			submitButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Registers this screen in ActivityStack.pendingActivities so other code can finish it as
		// a group.
		ActivityStack.pendingActivities.add(this);
		setContentView(R.layout.activity_tender_new_layout);
		// Assigned before the view setup because the toast and API calls use this field.
		context = this;
        couponManager=Chooseyouhui.getInstance();
		initActionBar();
		// Views must be bound before bindListeners and fillViewByData dereference them.
		bindViews();
		bindListeners();
		fillViewByData();
	} 

	@Override
	protected void initActionBar() {
		super.initActionBar();
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("确认投标");
		// The right-hand "充值" text opens a top-up through QrChargeClickListener.
		showRightText("充值", new QrChargeClickListener(this));
	}

	private void bindViews() {
		nameText = (TextView) findViewById(R.id.tender_name_tv);
		totalAmountText = (TextView) findViewById(R.id.tender_ketoujine_tv);
		annualRateText = (TextView) findViewById(R.id.tender_nianlilv_tv);
		periodText = (TextView) findViewById(R.id.tender_xiangmuqixian_tv);
		repayModeText = (TextView) findViewById(R.id.tender_huankuanfangshi_tv);
		expectedProfitText = (TextView) findViewById(R.id.tender_yujishouyi_tv);
		availableBalanceText = (TextView) findViewById(R.id.tender_zhanghukeyongyue_tv);
		amountErrorText = (TextView) findViewById(R.id.tender_touzijine_error_tv);
		amountEdit = (EditText) findViewById(R.id.tender_toubiaojine_et);
		submitButton = (Button) findViewById(R.id.tender_tender_btn);
		amountLayout = (RelativeLayout) findViewById(R.id.tender_shurujine_lay);
		bottomLayout = (TenderDownLayout) findViewById(R.id.tender_bottom_lay);
		bottomLayout.setListener(this);

		errorLayout = (RelativeLayout) findViewById(R.id.tender_new_error);
		amountInput = (EditText) findViewById(R.id.tender_new_edit);
		maxMoneyText = (TextView) findViewById(R.id.tender_new_maxmoney);
		couponText = (TextView) findViewById(R.id.choose_coupons);
		remainingText = (TextView) findViewById(R.id.tender_new_ketouyue);
		agreementText = (TextView) findViewById(R.id.tender_new_xieyi);
		errorText = (TextView) findViewById(R.id.tender_new_error_text);
		inputLayout = (RelativeLayout) findViewById(R.id.tender_new_ll);

	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
		couponText.setOnClickListener(this);
		amountInput.addTextChangedListener(new TenderNewAmountWatcher(this));
		// Layout changes of the input row drive all amount validation in onLayoutChange.
		inputLayout.addOnLayoutChangeListener(this);
	}

	private void fillViewByData() {
		Logger.error(tag, "enter fillviewbyData......");
		// If the extra is missing, the views stay unfilled, and later code that reads product
		// assumes it is non-null.
		product = getIntent().getParcelableExtra("tenderModel");
		if (product != null) {
			maxMoneyText.setText(product.getKetoujine() + "元");
			if (product.getInteresttype().equals("1")) {
			} else {

			}
			remainingText.setText(product.getName());
			// The hint states the required multiple, e.g. "输入金额需为100的整数倍".
			amountInput.setHint("输入金额需为" + product.getInitial() + "的整数倍");
			if (product.getInteresttype().equals("1")) {
				if (!TextUtils.isEmpty(product.getCycle())) {
				}
			} else {
				if (!TextUtils.isEmpty(product.getMonth())) {
				}
			}

		}
	}

	private void loadBalance() {// 刷新账户余额
		LiduoduoApi.getInstance(this).getHomeIndex(
				new TenderNewMoneyDataHandler(this, this));
	}
 

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Threshold is a third of the display height: on a 1920-pixel display it is 640, so bottom
		// moving from 1000 to 1700 (a 700 increase) triggers validation.
		int height = LddTenderActivity_new.this.getWindowManager()
				.getDefaultDisplay().getHeight();
		height = height / 3;
		// 布局高度明显增加（软键盘收起）时校验输入金额
		if (bottom != 0 && oldBottom != 0 && bottom - oldBottom > height) {
			// Only validates while the amount field has focus.
			if (amountInput.isFocused()) {// 输入金额
				String amountText = amountInput.getText().toString();
				if (!TextUtils.isEmpty(amountInput.getText().toString())) {// 输入内容不为空
					// Integer.parseInt throws on decimals such as "100.5" and on values beyond int
					// range. Example: initial 100 and input 250 give 250 % 100 = 50, so the
					// multiple-of error branch runs.
					if (Integer.parseInt(amountText)%Integer.parseInt(product.getInitial()) == 0) {
						// Amount above the product's investable amount: shows the over-limit
						// message and disables the button.
						if (Double.parseDouble(amountText) > Double
								.parseDouble(product.getKetoujine())) {// 输入金额大于可投金额
							errorLayout.setVisibility(View.VISIBLE);
							ScaleAnimation errorLayoutShow = new ScaleAnimation(
									1, 1, 0, 1, Animation.RELATIVE_TO_SELF,
									0, Animation.RELATIVE_TO_SELF, 0);
							errorLayoutShow.setDuration(400);
							errorLayout.setVisibility(View.VISIBLE);
							errorText.setText(getResources().getString(R.string.tender_touzijine_chaoguo_str));
							submitButton.setEnabled(false);		
    						submitButton.setBackgroundColor(getResources().getColor(R.color.logbtcolo));							
							//根据有无优惠券更改按钮文字
							if (!couponAmount.equals("0")) {
						    	// Example: input 1000 with coupon 50 shows "确认支付950元".
						    	int youhuijine=Integer.parseInt(amountInput.getText().toString())-Integer.parseInt(couponAmount);
								submitButton.setText("确认支付"+youhuijine+"元");
							}else {
								submitButton.setText("确认支付"+amountInput.getText().toString()+"元");
							}

						} else if (Double.parseDouble(amountText) < Double
								.parseDouble(product.getInitial())) {
							// Reached when the amount is a valid multiple but is below the initial
							// amount; for example, input 0 with initial 100 passes 0 % 100 == 0
							// and lands here.
							errorLayout.setVisibility(View.VISIBLE);
							ScaleAnimation errorLayoutShow = new ScaleAnimation(
									1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0,
									Animation.RELATIVE_TO_SELF, 0);
							errorLayoutShow.setDuration(400);
							errorLayout.startAnimation(errorLayoutShow);
							submitButton.setBackgroundColor(getResources().getColor(R.color.logbtcolo));
							errorText.setText("投资金额需大于起投金额");
							submitButton.setEnabled(false);
							submitButton.setText("确认投标");
							if (!couponAmount.equals("0")) {
						    	int youhuijine=Integer.parseInt(amountInput.getText().toString())-Integer.parseInt(couponAmount);
								submitButton.setText("确认支付"+youhuijine+"元");
							}else {
								submitButton.setText("确认支付"+amountInput.getText().toString()+"元");
							}
						}else {// 输入金额有效
							
							// Valid amount: hides the error and calls onResume, which reloads the
							// balance; then it recomputes the interest and enables the button.
							errorLayout.setVisibility(View.GONE);
							onResume();
							DebugToast.logVerbose("tenderyj",couponAmount);
							if (!couponAmount.equals("0")) {
						    	int youhuijine=Integer.parseInt(amountInput.getText().toString())-Integer.parseInt(couponAmount);
								submitButton.setText("确认支付"+youhuijine+"元");
							}else {
								submitButton.setText("确认支付"+amountInput.getText().toString()+"元");
							}
							
							calcInterest(amountInput.getText().toString());
							submitButton.setBackgroundResource(R.drawable.tender_blue_shape_style);
							submitButton.setEnabled(true);
						}
					} else {// 不是起投金额的整数倍
						// Not a multiple of the initial amount: shows the required multiple and
						// disables the button.
						errorLayout.setVisibility(View.VISIBLE);
						ScaleAnimation errorLayoutShow = new ScaleAnimation(1,
								1, 0, 1, Animation.RELATIVE_TO_SELF, 0,
								Animation.RELATIVE_TO_SELF, 0);
						errorLayoutShow.setDuration(400);
						errorLayout.startAnimation(errorLayoutShow);
						errorText.setText("输入金额需为" + product.getInitial() + "的整数倍");
						submitButton.setEnabled(false);
						submitButton.setBackgroundColor(getResources().getColor(R.color.logbtcolo));
					    //根据有无优惠券更改按钮文字
						if (!couponAmount.equals("0")) {
					    	int youhuijine=Integer.parseInt(amountInput.getText().toString())-Integer.parseInt(couponAmount);
							submitButton.setText("确认支付"+youhuijine+"元");
						}else {
							submitButton.setText("确认支付"+amountInput.getText().toString()+"元");
						}

					}
				} else {//输入金额为空
					// Empty input hides the error, reloads through onResume and resets the button
					// to its disabled "确认投标" state.
					errorLayout.setVisibility(View.GONE);
					onResume();
					submitButton.setEnabled(false);
					submitButton.setText("确认投标");
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.stats.agent.Analytics.onEvent(this, "QRPV");
		
		Logger.error("dev.log", "tender..onResume....:"+overLimit+".."+needRefresh);
		// needRefresh makes the screen re-query the tender payment status before the balance
		// reload that always follows.
		if (needRefresh) {
			queryEbpayStatus();
		}
		loadBalance();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 // Only the coupon chooser's request 1 with result code 100 is handled; other results are
	 // ignored.
	 if (requestCode==1&&resultCode==100) {
		couponId = data.getStringExtra("activity_id");
		System.currentTimeMillis();
		couponAmount=data.getStringExtra("youhuijine");
		// A non-empty amount applies the coupon and updates the payable label; an empty amount
		// clears the coupon.
		if (!couponAmount.equals("")) {
			couponId=data.getStringExtra("activiy_id");
			couponText.setText(couponAmount+"元优惠券");
			if (!couponAmount.equals("0")) {
		    	// Assumes the amount field holds an integer; the coupon is subtracted from it as
		    	// in onLayoutChange.
		    	int youhuijine=Integer.parseInt(amountInput.getText().toString())-Integer.parseInt(couponAmount);
				submitButton.setText("确认支付"+youhuijine+"元");
			}else {
				submitButton.setText("确认支付"+amountInput.getText().toString()+"元");
			}
			couponManager.setLable("ok");
		}else {

			couponText.setText("选择优惠券>");
    		submitButton.setText("确认支付"+amountInput.getText().toString()+"元");
			// Resetting to "0" makes later labels show the full amount.
			couponAmount="0";
			couponId="";
			couponManager.setPositon(10);
		}
	}
	}
}
