package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C4 old product detail (from the home tab) with its description, risk and loan agreement screens. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailOldTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** The old detail screen of a product, its detail loaded from the server. */
    static ProductDetailOldActivity detail(String id) {
        ProductModel model = new ProductModel();
        model.setId(id);
        ProductDetailOldActivity screen = AppDriver.open(ProductDetailOldActivity.class, new Intent().putExtra("tenderModel", model));
        AppDriver.await(() -> !TextUtils.isEmpty(screen.productModel.getPace()), 3000);
        return screen;
    }

    private static String tender(Activity screen) {
        screen.findViewById(R.id.product_detail_tender_btn).performClick();
        return AppDriver.next(screen, Activity.class).getComponent().getClassName();
    }

    @Test
    public void homeTenderButtonOpensDetailThenRegister() { // C4
        LddMainActivity main = AppDriver.launch(LddMainActivity.class, new Intent());
        assertTrue(AppDriver.await(() -> AppDriver.texts(main).contains("车贷宝-01期"), 5000));
        main.findViewById(R.id.home_flag_tender_btn).performClick();
        Activity detail = AppDriver.follow(main, ProductDetailOldActivity.class);
        assertTrue(AppDriver.await(() -> AppDriver.texts(detail).contains("期限短、收益稳定、本息有保障。"), 5000));
        String texts = AppDriver.texts(detail);
        for (String shown : new String[] {"车贷宝-01期", "12.00%", "3月", "华信融资担保有限公司", "借款人名下车辆一辆", "剩余:"}) {
            assertTrue(shown, texts.contains(shown));
        }
        detail.findViewById(R.id.product_detail_tender_btn).performClick(); // nobody logged in
        Intent register = AppDriver.next(detail, RegisterOnePhoneActivity.class);
        assertTrue(register.getBooleanExtra("tend_check", false));
    }

    @Test
    public void tenderGateAndRepaidProduct() throws Exception { // C4 checks
        AccountManagerTest.login("13800138000"); // ID card, card and trade password
        assertEquals(LddTenderActivity_new.class.getName(), tender(detail("12")));
        ProductDetailOldActivity repaid = detail("11");
        TextView button = (TextView) repaid.findViewById(R.id.product_detail_tender_btn);
        assertEquals("回款成功", button.getText().toString());
        assertFalse(button.isEnabled());

        AccountManagerTest.login("13900139000"); // a balance, no trade password
        assertEquals(LddSetJiaoyiPwdActivity.class.getName(), tender(detail("12")));
        AccountManagerTest.login(AppDriver.escrowUser(false, null)); // ID card, no balance, no card yet
        assertEquals(LddBangdingyinhangkaActivity.class.getName(), tender(detail("12")));
        AccountManagerTest.login(AppDriver.newUser()); // no ID card
        assertEquals(LddShimingrenzhengActivity.class.getName(), tender(detail("12")));
    }

    @Test
    public void descriptionRiskAndAgreement() { // C4: the screens the old detail's texts stand for
        ProductModel model = detail("12").productModel;
        Activity description = AppDriver.open(LddProductDescriptionActivity.class, new Intent().putExtra("descriptionModel", model));
        assertTrue(AppDriver.texts(description).contains("车贷宝-01期：借款用于短期资金周转，按月付息，到期还本。"));
        Activity risk = AppDriver.open(LddRiskActivity.class, new Intent().putExtra("riskMsg", model));
        String texts = AppDriver.texts(risk);
        assertTrue(texts.contains("华信融资担保有限公司") && texts.contains("本项目由担保公司提供全额本息担保，风险可控。"));
        Activity agreement = AppDriver.open(LddProtocolActivity.class, new Intent().putExtra("protocolModel", model));
        assertEquals("http://image.example/agreement/12.html",
                shadowOf((WebView) agreement.findViewById(R.id.protol_webview)).getLastLoadedUrl());
        model.setPdf("");
        agreement = AppDriver.open(LddProtocolActivity.class, new Intent().putExtra("protocolModel", model));
        assertEquals("无借款协议", ShadowToast.getTextOfLatestToast());
        assertTrue(agreement.isFinishing());
    }
}
