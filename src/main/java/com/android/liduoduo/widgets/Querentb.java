/*
 * Investment confirmation screen. It reads the money, shouyi and cycle extras, then shows the
 * whole-yuan investment amount, the expected income to two decimals and the amount to pay. Tapping
 * the coupon row opens chooseCoupons with request code 1. A result code of 100 from it either
 * subtracts the chosen coupon from the payment or clears the coupon. Confirming returns result
 * code 100 with the final payment as substract and the coupon's activity_id. The screen shares the
 * Chooseyouhui singleton with the coupon screen, setting position 10 on entry and whenever the
 * coupon is cleared, and label "ok" when a coupon is used.
 */
package com.android.liduoduo.widgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activity.chooseCoupons;
import com.android.liduoduo.model.Chooseyouhui;
import com.android.liduoduo.util.TextHighlighter;

public class Querentb extends Activity implements View.OnClickListener {

	private TextView couponAmountView;// 抵用券额度

	private TextView paidAmountView;// 支付的金额

	private RelativeLayout couponReturnLayout;

	private RelativeLayout chooseCouponLayout;

	private Chooseyouhui couponManager;

	private String activityId;

	/**
	 * Despite the returned key substract, this holds the amount left to pay. Example: money
	 * "1000.50" with coupon "10" gives 990.
	 */
	int deduction;

	/**
	 * onCreate replaces both values from the intent; the money extra is required because initViews
	 * splits it.
	 */
	String investAmount = "0";

	String expectedIncome = "0";

	String cycle;

	Button confirmButton;

	TextView expectedIncomeView;

	TextView investAmountView;

	RelativeLayout couponIcon;

	LinearLayout contentLayout;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.querenbt_content_layout);
		investAmountView = (TextView) findViewById(R.id.queren_touzijine);
		expectedIncomeView = (TextView) findViewById(R.id.queren_yujijine);
		confirmButton = (Button) findViewById(R.id.querenbt_btn);
		couponAmountView = (TextView) findViewById(R.id.querenbt_ten_rmb);
		paidAmountView = (TextView) findViewById(R.id.querenbt_shijizhifu);
		couponReturnLayout = (RelativeLayout) findViewById(R.id.queren_return_choose);
		chooseCouponLayout = (RelativeLayout) findViewById(R.id.rl_querenbt_choose);
		couponIcon = (RelativeLayout) findViewById(R.id.queren_return_choose_ima);

		couponIcon.setVisibility(View.GONE);
		expectedIncomeView.setText(TextHighlighter
				.formatTwoDecimals(expectedIncome) + "元");// 设置预估金额
		// Integer part before the first dot, so "1000.50" becomes "1000"; parseInt throws if it is
		// empty or not numeric.
		String touzi = investAmount.split("\\.")[0];
		investAmountView.setText(touzi + "元");// 设置投资金额
		deduction = Integer.parseInt(touzi);// 初始化抵扣金额
		paidAmountView.setText(touzi + "元");// 设置支付金额
		// Scales height from 0 to 1, anchored at the top edge, over 400 ms, so the coupon row
		// unrolls downward.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animation.setDuration(400);
		couponReturnLayout.startAnimation(animation);
		// Fixed row height from licai_detail_time_item_height, full width, weight 1.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, getResources()
						.getDimensionPixelSize(
								R.dimen.licai_detail_time_item_height), 1.0F);
		couponReturnLayout.setLayoutParams(linearParams);
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		chooseCouponLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 如果是从优惠券的activity返回，进行预估收益、支付等字段的更新
		if (requestCode == 1 && resultCode == 100) {
			couponManager = Chooseyouhui.getInstance();
			String couponAmount = data.getStringExtra("youhuijine");
			// 选择了优惠券则扣减支付金额，否则清空优惠券信息
			if (!couponAmount.equals("")) {
				activityId = data.getStringExtra("activiy_id");
				couponAmountView.setText(couponAmount + "元优惠券");
				couponIcon.setVisibility(View.VISIBLE);
				// Whole-yuan investment minus the coupon value; both must parse as integers.
				deduction = Integer.parseInt(investAmount.split("\\.")[0])
						- Integer.parseInt(couponAmount);
				paidAmountView.setText(deduction + "元");
				couponManager.setLable("ok");
			} else {
				couponAmountView.setText("未使用优惠券");
				activityId = "";
				couponIcon.setVisibility(View.GONE);
				// Shows the full investAmount string with any decimals, while deduction keeps only
				// the integer part.
				paidAmountView.setText(investAmount + "元");
				deduction = Integer.parseInt(investAmount.split("\\.")[0]);
				// Writes the same position value that onCreate sets.
				couponManager.setPositon(10);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_querenbt_choose:
			// 点击选择优惠券，跳转到选择优惠券的界面
			Intent intent = new Intent(Querentb.this, chooseCoupons.class);
			// Passes the unrounded amount and the cycle so chooseCoupons can filter the coupons.
			intent.putExtra("touzi", investAmount);
			intent.putExtra("cycle", cycle);
			startActivityForResult(intent, 1);
			break;
		case R.id.querenbt_btn:
			// 点击确定，带回被抵扣的金额和活动id
			Intent backForInvest = new Intent();
			backForInvest.putExtra("substract", deduction);
			// Stays null if no coupon result ever arrived; an empty string is sent instead, so the
			// caller always receives a string.
			if (activityId == null) {
				activityId = "";
			}
			backForInvest.putExtra("activity_id", activityId);
			setResult(100, backForInvest);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querentbt);
		Intent intent = getIntent();
		investAmount = intent.getStringExtra("money");
		expectedIncome = intent.getStringExtra("shouyi");
		cycle = intent.getStringExtra("cycle");
		// Runs before initViews, so the singleton starts from position 10 before any coupon is
		// chosen.
		Chooseyouhui.getInstance().setPositon(10);
		initViews();
		bindListeners();
	}

}
