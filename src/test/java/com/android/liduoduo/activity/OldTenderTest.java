/*
 * Drives the old invest screen for product 12 and the screens around it. tenderScreen logs in,
 * builds the screen with the product model and waits for the account balance to load. The first
 * test submits an amount, confirms it on the confirm page and hands that page's result back. It
 * then follows the escrow H5 page, confirms it on the server and resumes the screen to see the
 * tender succeed. The other tests walk the amount checks in order and open the pay and success
 * screens on their own.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.widgets.ChargeDialog;
import com.android.liduoduo.widgets.Querentb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** C7 old invest screen with its confirm page, C8 tender pay / success screens. */
@RunWith(RobolectricTestRunner.class)
public class OldTenderTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** The old invest screen for product 12, the user's balance loaded. */
    private static ActivityController<LddTenderActivity> tenderScreen(String mobile) {
        AccountManagerTest.login(mobile);
        ProductModel model = ProductDetailOldTest.detail("12").productModel;
        ActivityController<LddTenderActivity> c = Robolectric.buildActivity(LddTenderActivity.class,
                new Intent().putExtra("tenderModel", model)).setup();
        AppDriver.await(() -> c.get().myAccount != null && c.get().myAccount.ebaoAccount != null, 5000);
        return c;
    }

    private static void submit(Activity screen, String amount) {
        type(screen, R.id.tender_toubiaojine_et, amount);
        screen.findViewById(R.id.tender_tender_btn).performClick();
    }

    @Test
    public void tenderThroughConfirmPageAndEscrow() throws Exception { // C7
        ActivityController<LddTenderActivity> c = tenderScreen(AppDriver.escrowUser(false, "5000")); // a balance, no trade password
        LddTenderActivity screen = c.get();
        assertTrue(AppDriver.texts(screen).contains("确认投标"));
        submit(screen, "1000");
        // The expected return is filled in as part of the submit, before the confirm page is
        // checked.
        assertEquals("30.00元", ((TextView) screen.findViewById(R.id.tender_yujishouyi_tv)).getText().toString());
        Intent confirm = AppDriver.next(screen, Querentb.class);
        Querentb page = Robolectric.buildActivity(Querentb.class, confirm).setup().get();
        String texts = AppDriver.texts(page);
        assertTrue(texts, texts.contains("1000元") && texts.contains("30.00元"));
        page.findViewById(R.id.querenbt_btn).performClick();
        // The confirm page answers with result code 100 and an empty activity_id extra. Handing
        // these back to the invest screen is what leads it to open the H5 page.
        assertEquals(100, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("", result.getStringExtra("activity_id"));

        shadowOf(screen).receiveResult(confirm, 100, result);
        Activity h5 = AppDriver.follow(screen, CommonH5Activity.class);
        assertTrue(AppDriver.texts(h5).contains("投标"));
        shadowOf(screen).receiveResult(confirm, 100, result); // again within 5 s: no second request
        assertTrue(AppDriver.startsNone(screen));

        // The URL extra holds a form whose requestNo field identifies the request. The test posts
        // that number to the server in the way the user's own confirm would.
        Matcher no = Pattern.compile("name=\"requestNo\" value=\"([^\"]+)\"").matcher(h5.getIntent().getStringExtra("url"));
        assertTrue(no.find());
        AppDriver.post("h5/confirm", false, "requestNo", no.group(1)); // the user's own confirm on the escrow page
        // The pause and resume make the screen check the tender again; it then finishes with
        // RESULT_OK.
        c.pause().resume();
        assertTrue(AppDriver.await(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("投标成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountChecks() throws Exception { // C7 checks
        LddTenderActivity screen = tenderScreen(AppDriver.escrowUser(false, null)).get(); // no balance
        // Each pair is an amount and the toast it must raise. 50 is below the minimum and 150 is
        // not a multiple of 100. 100 passes every amount rule but meets a zero balance, which also
        // brings up the charge dialog.
        String[][] cases = {{"", "金额不能为空"}, {"50", "投资金额必须大于起投金额"}, {"100000000", "投资金额必须小于可投金额"},
                {"10000000000", "投资金额必须小于可投金额"}, // beyond int range
                {"150", "投资金额必须是100的整数倍"}, {"100", "余额不足，请充值"}};
        for (String[] k : cases) {
            submit(screen, k[0]);
            assertEquals(k[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
    }

    @Test
    public void tenderPayAndSuccessScreens() { // C8
        AccountManagerTest.login("13800138000");
        Activity pay = AppDriver.open(LddTenderPayActivity.class, new Intent().putExtra("paymoney", "1000"));
        TextView balance = (TextView) pay.findViewById(R.id.activity_tenderpay_yue_txt);
        // The balance arrives in the background, so the test waits until it reads as digits with
        // two decimals followed by 元.
        assertTrue(AppDriver.await(() -> balance.getText().toString().matches("[0-9]+\\.[0-9]{2}元"), 5000));
        assertTrue(AppDriver.texts(pay).contains("投标支付") && AppDriver.texts(pay).contains("1000元"));

        ProductModel model = new ProductModel();
        model.setName("车贷宝-01期");
        Activity success = AppDriver.open(LddTenderSuccessActivity.class, new Intent().putExtra("tenderModel", model)
                .putExtra("money", "1000.00"));
        String texts = AppDriver.texts(success);
        assertTrue(texts, texts.contains("投标成功") && texts.contains("车贷宝-01期") && texts.contains("1000.00"));
        // The sure button closes the success screen.
        success.findViewById(R.id.tender_success_sure_btn).performClick();
        assertTrue(success.isFinishing());
    }
}
