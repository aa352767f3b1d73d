/*
 * Displays a product's explanation text, read from the ProductModel in the "descriptionModel"
 * extra, under a fixed title. onCreate binds the single TextView before fillViewByData, so the
 * text has a view to go into.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.Logger;

public class LddProductDescriptionActivity extends LddBaseActivity {

    String tag = "LddProductDescriptionActivity";

    private TextView descriptionView;
    private ProductModel product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_desription);
        initActionBar();
        descriptionView = (TextView) findViewById(R.id.activity_description_txt);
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
        titleText.setText(getResources().getString(R.string.product_detail_tender_description));
    }

    /**
     * The whole lookup sits in a try block. A missing extra makes product null and the getExplain
     * call throw; the exception is only logged, and the view keeps its layout text. An empty or
     * null explanation shows the placeholder instead. Otherwise every "&nbsp;" entity is removed,
     * so "A&nbsp;B" becomes "AB".
     */
    private void fillViewByData() {
        Logger.error(tag, "enter fillViewByData");
        try {
            product = getIntent().getParcelableExtra("descriptionModel");
            String description = product.getExplain();
            if (TextUtils.isEmpty(description)) {
                description = "无";
            } else {
                description = description.replaceAll("&nbsp;", "");
            }
            descriptionView.setText(description);
        } catch (Exception e) {
            Logger.error(tag, "Exception e:" + e.toString());
        }
    }
}
