/*
 * Shows a product's name, total and term on an income-estimate screen, and displays earnings
 * handed to it as an InComeModel. onCreate reads the ProductModel from the "incomeMsg" extra,
 * inflates the layout, binds the views and then fills them. The product and the views must both be
 * ready before fillViewByData runs. Clicks on the estimate button go to PreIncomeClickListener,
 * which receives this activity. showEarnings writes the earnings of an InComeModel into the money
 * text.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.InComeModel;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.TextHighlighter;

/**
 * Activity for 计算收益
 */
public class LddPreIncomeActivity extends LddBaseActivity {

    String tag = "LddPreIncomeActivity";

    Button preButton;
    EditText amountInput;
    TextView timeText, moneyText, sumText, titleView, descriptionText;
    Context context;

    int defaultType = 0x03;
    String period; // interestType 1 => 天, otherwise => 月
    int periodType = 0; // period 0:按天计算　1:按月计算
    ProductModel product;
    InComeModel incomeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = getIntent().getParcelableExtra("incomeMsg");
        context = this;
        setContentView(R.layout.activity_pre_income_layout);
        initActionBar();
        // bindViews must come before fillViewByData, which writes into the TextViews looked up
        // there; in the other order those fields are still null when written.
        bindViews();
        fillViewByData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        titleText.setText(getResources().getString(R.string.activity_pre_income_str));
    }

    /**
     * Does nothing when the extra was missing, so the layout's own texts stay. Only an interest
     * type of exactly "1" counts as daily: "1" with cycle 30 shows 30 with the day unit and sets
     * periodType 0. Any other type, such as "2" with month 6, shows 6 with the month unit and sets
     * periodType 1. The description text is switched by the same choice.
     */
    private void fillViewByData() {
        if (product != null) {
            titleView.setText(product.getName());
            sumText.setText(product.getTotal());

            if (product.getInteresttype().equals("1")) {
                period = product.getCycle();
                timeText.setText(String.valueOf(period) + "天");
                periodType = 0;
                descriptionText.setText(getResources().getString(R.string.activity_pre_income_description_day));
            } else {
                period = product.getMonth();
                timeText.setText(String.valueOf(period) + "月");
                periodType = 1;
                descriptionText.setText(getResources().getString(R.string.activity_pre_income_description_month));
            }
        }
    }

    private void bindViews() {
        amountInput = (EditText) findViewById(R.id.income_input_money_txt);
        amountInput.addTextChangedListener(amountWatcher);

        preButton = (Button) findViewById(R.id.income_pre_btn);
        preButton.setOnClickListener(new PreIncomeClickListener(this));

        timeText = (TextView) findViewById(R.id.income_pre_time_txt);
        titleView = (TextView) findViewById(R.id.income_title_txt);
        sumText = (TextView) findViewById(R.id.income_sum_txt);
        moneyText = (TextView) findViewById(R.id.income_pre_money_txt);
        descriptionText = (TextView) findViewById(R.id.income_description_tv);
    }

    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Earnings arrive as a string from the model and are shown through
     * TextHighlighter.formatTwoDecimals rather than set raw.
     */
    void showEarnings(InComeModel incomeModel) {
        String smoney = incomeModel.getEarnings();
        moneyText.setText(TextHighlighter.formatTwoDecimals(smoney));
    }

}
