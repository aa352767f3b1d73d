/*
 * Shows a product's risk description and guarantor company, taken from the ProductModel in the
 * "riskMsg" extra. onCreate binds the views before loadRiskData, which writes into them.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;

public class LddRiskActivity extends LddBaseActivity {

    private ProductModel product;

    private TextView descText;
    private TextView startDateText;
    private TextView endDateText;
    private TextView companyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_layout);
        initActionBar();
        bindViews();
        loadRiskData();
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
        // The back button is made visible explicitly on this screen before the title is set.
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.product_detail_risk_description));
    }

    private void bindViews() {
        companyText = (TextView) findViewById(R.id.activity_risk_company_txt);
        descText = (TextView) findViewById(R.id.activity_risk_desc_txt);
        startDateText = (TextView) findViewById(R.id.activity_risk_start_date_txt);
        endDateText = (TextView) findViewById(R.id.activity_risk_end_date_txt);
    }

    /**
     * A missing extra returns early and leaves the layout texts as they are. Only the description
     * and company views are filled here. Each value has every "&nbsp;" entity stripped, so
     * "X&nbsp;Y" shows as "XY".
     */
    private void loadRiskData() {
        product = getIntent().getParcelableExtra("riskMsg");
        if (null == product) return; // no data no show anything!
        descText.setText(product.getRisk().replaceAll("&nbsp;", ""));
        companyText.setText(product.getAssure_company().replaceAll("&nbsp;", ""));
    }
}
