/*
 * Confirm-investment screen: it shows the product passed in the intent and validates the typed
 * amount. A valid amount leads to a top-up dialog when the balance is too low, or to a
 * confirmation screen whose result triggers the payment request. onCreate builds views and
 * listeners before filling data. onClick leads to submitInvestment and checkAndSubmit, and
 * onActivityResult sends the saved investAmount through submitTender. onResume reloads home data
 * each time and, when needQuery is set, queries payment status by tenderNo; network results go to
 * handler classes that receive this activity.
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
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.MyAccount;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.InterestCalculator;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.widgets.ChargeDialog;
import com.android.liduoduo.widgets.CheckedCallback;
import com.android.liduoduo.widgets.Querentb;
import com.android.liduoduo.widgets.TenderDownLayout;

public class LddTenderActivity extends LddBaseActivity implements View.OnClickListener, CheckedCallback {
    private TextView repayText;
    private TextView nameText;
    private TextView rateText;
    private TextView amountText;
    private TextView cycleText;
    private TextView expectedIncomeText;
    private String activityId;
    private String expectedIncome;
    private String cycle;

    String tag = "LddTenderActivity";
    /**
     * Amount from the last submitInvestment, reused when the confirmation screen returns.
     */
    double investAmount;
    /**
     * Time of the last submission in milliseconds; it starts at 0, so the first confirmation
     * result always submits.
     */
    long lastClickTime;
    /**
     * Set when checkAndSubmit finds the amount larger than the available balance.
     */
    boolean balanceInsufficient = false;
    /**
     * When true, onResume also queries payment status for tenderNo.
     */
    boolean needQuery = false;
    ProductModel product;
    MyAccount myAccount;
    Context context;
    private EditText amountEdit;
    TextView balanceText;
    RelativeLayout amountLayout;
    Button tenderButton;
    String tenderNo = "";
    TenderDownLayout bottomLayout;
    TextView amountTipText;

    private void submitTender(Double amount) {
        String productId = product.getId();
        // The amount is sent as the text of a Double, so 300 goes out as "300.0".
        LiduoduoApi.getInstance(context).requestEbpay(productId, "" + amount, activityId,
                new TenderSubmitResultHandler(LddTenderActivity.this, getContext()));
    }

    private void checkAndSubmit(Double amount, Double balance) {
        // With amount 500 and balance 300, the user gets a top-up dialog showing 300.0 instead of
        // the confirmation screen.
        if (amount > balance) {
            Toast.makeText(context, "余额不足，请充值", Toast.LENGTH_LONG).show();
            balanceInsufficient = true;
            new ChargeDialog(getContext(), balance + "").show();
        } else {
            Intent intent = new Intent(context, Querentb.class);
            intent.putExtra("money", amount + "");
            // Carries whatever handleValidAmount last computed for the income and cycle.
            intent.putExtra("shouyi", expectedIncome);
            intent.putExtra("cycle", cycle);
            // Request code 1 is the one onActivityResult checks before submitting.
            startActivityForResult(intent, 1);
        }
    }

    void handleValidAmount(String input) {
        int interestType = 0;
        String startDate = "";
        // Interest type "1" is repaid at maturity: the day count drives the calculation with code
        // 66 and cycle is sent as "0"; otherwise the month count is used with code 65 and also
        // sent as cycle.
        if (product.getInteresttype().equals("1")) {
            interestType = 66;
            startDate = product.getCycle();
            cycle = "0";
        } else {
            interestType = 65;
            startDate = product.getMonth();
            cycle = product.getMonth();
        }
        expectedIncome = InterestCalculator.calculateInterest(input, product.getRate(), startDate, interestType);
        // The result is shown with two decimals followed by the yuan unit.
        expectedIncomeText.setText(TextHighlighter.formatTwoDecimals(expectedIncome) + "元");
    }

    private void queryEbpayStatus() {
        LiduoduoApi.getInstance(this).queryEbpay("TENDER", tenderNo, new TenderSubmitHandler(this, this));
    }

    private void loadHomeData() {
        LiduoduoApi.getInstance(this).getHomeIndex(new TenderMoneyDataHandler(this, this));
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.tender_name_tv);
        amountText = (TextView) findViewById(R.id.tender_ketoujine_tv);
        rateText = (TextView) findViewById(R.id.tender_nianlilv_tv);
        cycleText = (TextView) findViewById(R.id.tender_xiangmuqixian_tv);
        repayText = (TextView) findViewById(R.id.tender_huankuanfangshi_tv);
        expectedIncomeText = (TextView) findViewById(R.id.tender_yujishouyi_tv);
        balanceText = (TextView) findViewById(R.id.tender_zhanghukeyongyue_tv);
        amountTipText = (TextView) findViewById(R.id.tender_touzijine_error_tv);
        amountEdit = (EditText) findViewById(R.id.tender_toubiaojine_et);
        tenderButton = (Button) findViewById(R.id.tender_tender_btn);
        amountLayout = (RelativeLayout) findViewById(R.id.tender_shurujine_lay);
        bottomLayout = (TenderDownLayout) findViewById(R.id.tender_bottom_lay);
        bottomLayout.setListener(this);
    }

    private void bindListeners() {
        tenderButton.setOnClickListener(this);
        // The watcher receives this activity so it can react to edits of the amount.
        amountEdit.addTextChangedListener(new TenderAmountWatcher(this));
    }

    private void fillViewByData() {
        Logger.error(tag, "enter fillviewbyData......");
        // With no product extra, the views keep their layout defaults.
        product = (ProductModel) getIntent().getParcelableExtra("tenderModel");
        if (product != null) {
            nameText.setText(product.getName());
            amountText.setText(product.getKetoujine() + "元");
            rateText.setText(product.getRate() + "%");
            if (product.getInteresttype().equals("1")) {
                repayText.setText("到期还本付息");
            } else {
                repayText.setText("按月付息 到期还本");
            }
            balanceText.setText(product.getName());
            amountEdit.setHint("输入金额为" + product.getInitial() + "的整数倍");
            if (product.getInteresttype().equals("1")) {
                if (!TextUtils.isEmpty(product.getCycle())) {
                    cycleText.setText(product.getCycle() + "天");
                }
            } else {
                if (!TextUtils.isEmpty(product.getMonth())) {
                    cycleText.setText(product.getMonth() + "个月");
                }
            }
        }
    }

    private void submitInvestment() {
        // A non-numeric entry throws here and is caught by onClick's catch block.
        double amount = Double.parseDouble(amountEdit.getText().toString());
        Double balance = Double.parseDouble(myAccount.ebaoAccount.available);
        Logger.error(tag, "enter Money");
        checkAndSubmit(amount, balance);
        // Stored after checkAndSubmit because the confirmation result arrives later, and
        // onActivityResult reads this value then.
        investAmount = amount;
    }

    @Override
    public void onChecked(boolean isIncrease) {
        if (isIncrease) {
            tenderButton.setVisibility(View.GONE);
            // Scales only the width from 0 to full over 400 ms, pivoting on the left edge, so the
            // amount field appears to grow from the left.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            scaleAnimation.setDuration(400);
            amountLayout.startAnimation(scaleAnimation);

            // Gives the amount field full width, weight 1 and a fixed height, with equal left and
            // right margins.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ldd_item_height_40), 1.0f);
            linearParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.textsize_15);
            linearParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.textsize_15);
            amountLayout.setLayoutParams(linearParams);
        } else {
            // Only the button is shown again; the amount field keeps the layout set in the other
            // branch.
            tenderButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化ActionBar
     */
    @Override
    protected void initActionBar() {
        super.initActionBar();
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("确认投标");
        showRightText("充值", new TenderBalanceClickListener(LddTenderActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 from the confirmation screen means the user agreed; any other result
        // leaves the tender unsent.
        if (requestCode == 1 && resultCode == 100) {
            activityId = data.getStringExtra("activity_id");
            long curr = System.currentTimeMillis();
            // Results within 5000 ms of the last submission show loading instead of sending again;
            // lastClickTime moves only when a request is actually sent.
            if (curr - lastClickTime < 5 * 1000) {
                showLoading();
            } else {
                lastClickTime = curr;
                submitTender(investAmount);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == tenderButton) {
            try {
                String input = amountEdit.getText().toString();
                Logger.error(tag, "enter onClick...");
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(context, "金额不能为空", Toast.LENGTH_LONG).show();
                } else if (Double.parseDouble(input) < Double.parseDouble(product.getInitial())) {
                    Toast.makeText(context, "投资金额必须大于起投金额", Toast.LENGTH_LONG).show();
                } else if (Double.parseDouble(input) > Double.parseDouble(product.getKetoujine())) {
                    Toast.makeText(context, "投资金额必须小于可投金额", Toast.LENGTH_LONG).show();
                } else if (Double.parseDouble(input) % Double.parseDouble(product.getInitial()) != 0) {
                    Toast.makeText(context, "投资金额必须是" + product.getInitial() + "的整数倍", Toast.LENGTH_LONG).show();
                } else {
                    submitInvestment();
                }
            } catch (Exception e) {
                // Any parse or data error during validation is logged here and no submission
                // happens.
                Logger.warn("dev.log", "chongzhi error...:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to the shared pending list before its content is built.
        ActivityStack.pendingActivities.add(this);
        setContentView(R.layout.activity_tender_income_layout);
        context = this;
        initActionBar();
        initViews();
        bindListeners();
        fillViewByData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.error("dev.log", "tender..onResume....:" + balanceInsufficient + ".." + needQuery);
        // Lets a returning user see the payment state when a query has been requested.
        if (needQuery) {
            queryEbpayStatus();
        }
        // Home data is requested on every resume, including the first after onCreate.
        loadHomeData();
    }
}
