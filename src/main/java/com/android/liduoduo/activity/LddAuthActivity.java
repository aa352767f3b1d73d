/*
 * Builds signed payment orders from the pay form. Both builders copy the user id, id card, name
 * and money fields into a PayOrder beside fixed order values, and the bank variant also adds card
 * number, agreement number and JSON extra info. Each then passes the filled order to
 * DialogUtils.buildSignString, signs that text through SignHelper and stores the result as the
 * order's sign. onCreate sets the layout and routes pay-button clicks to AuthSubmitListener.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.android.liduoduo.R;
import com.android.liduoduo.pay.DialogUtils;
import com.android.liduoduo.pay.PayOrder;
import com.android.liduoduo.pay.SignHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LddAuthActivity extends LddBaseActivity {
    /**
     * Built during field initialisation, so each instance owns one PayResultHandler holding a
     * reference back to this activity.
     */
    Handler handler = createHandler();
    private Button payButton;
    /**
     * Starts at 1; nothing in this file changes it.
     */
    int payStep = 1;
    
    private Handler createHandler() {
        return new PayResultHandler(this);
    }

    /**
     * Reads the form at call time, so it only works after onCreate has set the layout; before that
     * findViewById returns null and the getText call throws.
     */
    final PayOrder buildOrder() {
        // One timestamp, year down to second as 14 digits, feeds both start and order time so the
        // two always match.
        final String bookTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        final PayOrder order = new PayOrder();
        order.setTypeCode("101001");
        order.setStartTime(bookTime);
        order.setOrderTime(bookTime);
        order.setGoodsName("龙禧大酒店中餐厅：2-3人浪漫套餐X1");
        order.setNotifyUrl("http://beta.www.shop.example/shoppay/LianlianPay/Pay_Notify.aspx");
        order.setSignType("MD5");
        order.setAmount("100");

        // Field text is taken as typed, with no trimming or checking; an empty field gives an
        // empty string.
        order.setUserId(((EditText) findViewById(R.id.activity_pay_userid)).getText().toString());
        order.setIdCard(((EditText) findViewById(R.id.activity_pay_idcard)).getText().toString());
        order.setRealName(((EditText) findViewById(R.id.activity_pay_name)).getText().toString());
        order.setPayMoney(((EditText) findViewById(R.id.activity_pay_money)).getText().toString());

        order.setVersion("1");

        String partnerId = "YOUR_PARTNER_ID";
        order.setPartnerId(partnerId);

        // Signing comes last: the order reaches buildSignString only once every other field is
        // set, and the sign is stored back on the same order.
        String orderContent = DialogUtils.buildSignString(order);
        String digestKey = "YOUR_MD5_KEY";
        String signStr = SignHelper.getInstance().sign(orderContent, digestKey);

        order.setSign(signStr);
        return order;
    }

    /**
     * Same steps as buildOrder plus card number, agreement number and extra info; unlike
     * buildOrder it leaves the version unset.
     */
    final PayOrder buildBankOrder() {
        final String bookTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        final PayOrder order = new PayOrder();
        order.setTypeCode("101001");
        order.setStartTime(bookTime);
        order.setOrderTime(bookTime);
        order.setGoodsName("龙禧大酒店中餐厅：2-3人浪漫套餐X1");
        order.setNotifyUrl("http://beta.www.shop.example/shoppay/LianlianPay/Pay_Notify.aspx");
        order.setSignType("MD5");
        order.setAmount("100");

        order.setUserId(((EditText) findViewById(R.id.activity_pay_userid)).getText().toString());
        order.setIdCard(((EditText) findViewById(R.id.activity_pay_idcard)).getText().toString());
        order.setRealName(((EditText) findViewById(R.id.activity_pay_name)).getText().toString());
        order.setPayMoney(((EditText) findViewById(R.id.activity_pay_money)).getText().toString());

        order.setBankCardNo(((EditText) findViewById(R.id.activity_pay_bankno)).getText().toString());
        order.setAgreementNo(((EditText) findViewById(R.id.activity_pay_agree_no)).getText().toString());

        String jsonBindInfo = buildBindInfoJson();

        // Extra info is set before signing so it is already on the order that buildSignString
        // receives.
        order.setExtraInfo(jsonBindInfo);
        String partnerId = "YOUR_PARTNER_ID";
        order.setPartnerId(partnerId);

        String orderContent = DialogUtils.buildSignString(order);
        String digestKey = "YOUR_MD5_KEY";
        String signStr = SignHelper.getInstance().sign(orderContent, digestKey);

        order.setSign(signStr);
        return order;
    }

    /**
     * JSONException is checked, so put needs the catch; if it were thrown, the object built so far
     * would still be returned as text.
     */
    private String buildBindInfoJson() {
        JSONObject json = new JSONObject();
        
        try {
            json.put("user_info_bind_phone", "13800000000");
            json.put("user_info_dt_register", "201407251110120");
            json.put("frms_ware_category", "4.0");
            json.put("request_imei", "1122111221");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json.toString();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        titleText.setText("支付");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar and findViewById look up views.
        setContentView(R.layout.activity_pay_layout);
        initActionBar();
        payButton = (Button) findViewById(R.id.activity_pay_jump_btn);
        payButton.setOnClickListener(new AuthSubmitListener(this));
    }    
}
