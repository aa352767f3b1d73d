/*
 * Full-screen dialog that estimates the interest on an amount typed for one product. setProduct
 * must run before use: it stores the product that calculate reads and sets maxAmount, which
 * AmountWatcher and calculate both check. When the dialog is shown, EarningsShowListener starts a
 * Timer whose SoftInputFocusTask posts to keyboardHandler, and that handler focuses amountInput
 * and toggles the keyboard on the main thread. Tapping the calc view validates the amount and
 * writes the result with a 元 suffix. The close icon, or a touch above or below the content, closes
 * the dialog.
 */
package com.android.liduoduo.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.BlurBackground;
import com.android.liduoduo.util.DeviceUtils;
import com.android.liduoduo.util.InterestCalculator;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;

public class EarningsDialog extends Dialog implements View.OnClickListener {
    ProductModel product;
    LinearLayout dialogLayout, contentLayout;
    Context context;
    EditText amountInput;
    private TextView calcView, resultView;
    private ImageView closeImage;
    /**
     * Held as text with thousands separators removed. It stays "0" until setProduct succeeds, so
     * until then any positive amount is over the limit.
     */
    String maxAmount = "0";

    Handler keyboardHandler = new SoftInputHandler(this);

    public EarningsDialog(Context context) {
        super(context, R.style.tip_dialog);
        this.context = context;
        setContentView(R.layout.yugushouyi_layout);
        initViews();
        bindListeners();
    }

    private void initViews() {
        dialogLayout = (LinearLayout) findViewById(R.id.yugushouyi_dialog);
        contentLayout = (LinearLayout) findViewById(R.id.yugushoiuyi_layout);
        dialogLayout.getLayoutParams().width = DeviceUtils.getScreenWidth(context);
        dialogLayout.getLayoutParams().height = DeviceUtils.getScreenHeight(context);
        closeImage = (ImageView) findViewById(R.id.close_img);
        calcView = (TextView) findViewById(R.id.shouyi_jisuan_tv);
        resultView = (TextView) findViewById(R.id.shouyi_result_tv);
        amountInput = (EditText) findViewById(R.id.yugushouyi_et);
        BlurBackground.setBlurBackground(dialogLayout, context);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void bindListeners() {
        closeImage.setOnClickListener(this);
        calcView.setOnClickListener(this);
        setOnShowListener(new EarningsShowListener(this));
        amountInput.addTextChangedListener(new AmountWatcher(this, amountInput));
    }

    /**
     * An empty input, or a decimal point alone, does nothing.
     */
    private void calculate() {
        String amount = amountInput.getText().toString();
        if (!TextUtils.isEmpty(amount) && !".".equals(amount)) {
            // Amounts from 100 up to maxAmount inclusive are accepted: 99.5 is rejected as too
            // small, and with maxAmount "5000" both 100 and 5000 pass.
            if (Double.parseDouble(amount) < 100) {
                Toast.makeText(getContext(), "金额不能小于100", Toast.LENGTH_SHORT).show();
            } else if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
                Toast.makeText(getContext(), "金额不能大于" + maxAmount, Toast.LENGTH_SHORT).show();
            } else {
                int timeType = 0;
                String cycle = "0";
                // Interest type "1" uses the product's cycle with time type 'B'; any other value
                // uses its month count with 'A'. The char is passed to the calculator as its int
                // code.
                if (product.getInteresttype().equals("1")) {
                    timeType = 'B';
                    cycle = product.getCycle();
                } else {
                    timeType = 'A';
                    cycle = product.getMonth();
                }
                String result = InterestCalculator.calculateInterest(amount, product.getRate(), cycle, timeType);
                resultView.setText(TextHighlighter.formatTwoDecimals(result) + "元");
            }
        }
    }

    public void setProduct(ProductModel product) {
        try {
            // The product is stored first, so it is kept even when reading the total below throws,
            // which leaves maxAmount unchanged.
            this.product = product;
            Logger.warn("app.log", "total....:" + product.getTotal());
            // Commas are stripped so the total parses as a double: "10,000.00" becomes "10000.00".
            maxAmount = product.getTotal().replaceAll(",", "");
            Logger.warn("app.log", "total....1:" + maxAmount);
            amountInput.setHint(String.format(context.getResources().getString(R.string.yugushouyi_hint_str), maxAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.shouyi_jisuan_tv:
                calculate();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.debug("app.log", "onTouchEvent...:getX:" + event.getX() + "..y:" + event.getY());
            Logger.debug("app.log", "onTouchEvent...:getWidth:" + contentLayout.getTop() + "..getHeight:" + contentLayout.getBottom());
            // Only vertical bounds are checked: a touch-down above the content's top or below its
            // bottom dismisses the dialog, while one at the side within that band does not.
            if (event.getY() <= contentLayout.getTop() || event.getY() >= contentLayout.getBottom()) {
                dismiss();
            }
        }
        // Returns true for every event, so the dialog consumes every touch it receives.
        return true;
    }
}
