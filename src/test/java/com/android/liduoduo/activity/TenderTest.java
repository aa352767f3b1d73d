/*
 * Exercises the tender screen end to end. tenderScreen logs in with the ProductDetailTest helpers,
 * opens the product detail, taps tender and builds the tender activity from the captured
 * for-result intent; it keeps detail and opened in fields for later checks. type fakes the
 * keyboard closing with a layout change, because the screen validates the amount at that point.
 * investWithACoupon picks a coupon in chooseCoupons, passes the result back, hands off to
 * CommonH5Activity, confirms on the server and resumes the tender controller to see the outcome;
 * account() compares the balance and coupon count before and after. The other tests cover amount
 * errors, a balance that is too low, and an empty coupon list.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.ProductDetailTest.detail;
import static com.android.liduoduo.activity.ProductDetailTest.login;
import static com.android.liduoduo.activity.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.ChargeDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;

/** C6 invest in a product with a coupon, through the escrow page. */
@RunWith(RobolectricTestRunner.class)
public class TenderTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /**
     * Set by tenderScreen; investWithACoupon reads its product and later hands it the tender's
     * result.
     */
    ProductDetailActivity detail;
    /**
     * The captured start of the tender screen; its intent is used both to build that screen and to
     * return a result to detail.
     */
    IntentForResult opened;

    /** Logs in, opens the product's detail and taps its tender button: the tender screen. */
    ActivityController<LddTenderActivity_new> tenderScreen(String mobile, String product) throws Exception {
        login(mobile);
        detail = detail(product);
        detail.findViewById(R.id.product_detail_tender_btn).performClick();
        // getNextStartedActivityForResult removes the start from the shadow's queue, so a second
        // call would not return it.
        opened = shadowOf(detail).getNextStartedActivityForResult();
        // Robolectric does not start the activity itself, so it is built from the captured intent;
        // setup runs create through resume.
        ActivityController<LddTenderActivity_new> tender = Robolectric.buildActivity(LddTenderActivity_new.class, opened.intent).setup();
        // myAccount is filled once the account request returns, so the test waits for up to 5000
        // ms.
        assertTrue(AppDriver.await(() -> tender.get().myAccount != null, 5000));
        return tender;
    }

    /** Types the amount and closes the keyboard: the input's layout grows by more than a third of the screen. */
    static void type(LddTenderActivity_new tender, String amount) {
        EditText input = (EditText) tender.findViewById(R.id.tender_new_edit);
        input.requestFocus();
        input.setText(amount);
        assertFalse(tender.submitButton.isEnabled()); // every edit disables it
        View layout = tender.findViewById(R.id.tender_new_ll);
        int screen = tender.getWindowManager().getDefaultDisplay().getHeight();
        // New bottom is the screen height and old bottom is half of it, so the layout grows by
        // half the screen, which is more than a third; e.g. on an 800-pixel screen that is 800
        // against 400, a rise of 400.
        tender.onLayoutChange(layout, 0, 0, 480, screen, 0, 0, 480, screen / 2);
    }

    static JSONObject account() throws Exception {
        UserInfo me = UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
        // Reads the logged-in user's current account data straight from the server, using the id
        // and apikey stored in UserPrefs, and returns its data object.
        return AppDriver.json(AppDriver.post("home/index/index", true, "uid", me.id, "apikey", me.apikey)).getJSONObject("data");
    }

    @Test
    public void investWithACoupon() throws Exception { // C6
        // A new escrow user is used so that the balance and coupon count changes belong only to
        // this test.
        ActivityController<LddTenderActivity_new> controller = tenderScreen(AppDriver.escrowUser(false, "5000"), "12");
        LddTenderActivity_new tender = controller.get();
        assertEquals(2052, opened.requestCode);
        JSONObject before = account();
        String remaining = detail.product.getKetoujine();
        // The available balance is shown with two decimals and 元, e.g. 5000.0 is shown as
        // 5000.00元.
        assertEquals(String.format("%.2f元", before.getJSONObject("ebpayAccount").getDouble("available")),
                text(tender, R.id.tender_new_ketouyue));
        type(tender, "2000");
        assertEquals("确认支付2000元", text(tender, R.id.tender_tender_btn));
        assertTrue(tender.submitButton.isEnabled());

        tender.findViewById(R.id.choose_coupons).performClick(); // the coupon picker
        Intent pick = AppDriver.next(tender, chooseCoupons.class);
        chooseCoupons coupons = Robolectric.buildActivity(chooseCoupons.class, pick).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.my_choose_coupons_list);
        assertTrue(AppDriver.await(() -> list.getAdapter() != null && list.getCount() > 0, 5000));
        // Lays out the list at 480x800 so that getChildAt(0) returns a view to click.
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(0), 0, 0);
        coupons.findViewById(R.id.actionbar_right_tv).performClick(); // 确定
        // chooseCoupons sets result code 100 on confirm; the same code is passed to receiveResult
        // below.
        assertEquals(100, shadowOf(coupons).getResultCode());
        String couponAmount = shadowOf(coupons).getResultIntent().getStringExtra("youhuijine");
        // Delivers the coupon result to the tender screen's onActivityResult, as a real return
        // would.
        shadowOf(tender).receiveResult(pick, 100, shadowOf(coupons).getResultIntent());
        // The button shows 2000 minus the coupon, e.g. a coupon of 50 gives 确认支付1950元; parseInt
        // throws if the coupon amount has decimals.
        int pay = 2000 - Integer.parseInt(couponAmount);
        assertEquals("确认支付" + pay + "元", text(tender, R.id.tender_tender_btn));

        tender.findViewById(R.id.tender_tender_btn).performClick(); // to the escrow page
        Intent next = AppDriver.next(tender, CommonH5Activity.class);
        // Pausing and stopping the tender screen matches leaving it for the escrow page, so
        // restart later runs its return path.
        controller.pause().stop();
        CommonH5Activity escrow = Robolectric.buildActivity(CommonH5Activity.class, next).setup().get();
        assertEquals("投标", text(escrow, R.id.actionbar_title));
        // the user's own confirm on the page: its form posts the request number and the trade password
        String page = next.getStringExtra("url");
        // Extracts the requestNo value from the page HTML carried in the url extra; if the pattern
        // does not match, replaceAll returns the whole page unchanged.
        String requestNo = page.replaceAll("(?s).*name=\"requestNo\" value=\"([^\"]+)\".*", "$1");
        HttpURLConnection confirm = AppDriver.post("h5/confirm", false, "requestNo", requestNo, "dealpassword", "123456");
        WebView web = (WebView) escrow.findViewById(R.id.common_webview);
        // Passing the confirm response's Location header to onPageStarted runs the escrow page's
        // close check, as a real redirect would.
        shadowOf(web).getWebViewClient().onPageStarted(web, confirm.getHeaderField("Location"), null);
        assertTrue(escrow.isFinishing());

        controller.restart().start().resume(); // back on the tender screen: it asks how the tender went
        assertTrue(AppDriver.await(tender::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(tender).getResultCode());
        assertEquals("投标成功", ShadowToast.getTextOfLatestToast());
        JSONObject after = account();
        // The balance must drop by the amount paid after the coupon, not by the full 2000, to
        // within 0.001.
        assertEquals(before.getJSONObject("ebpayAccount").getDouble("available") - pay,
                after.getJSONObject("ebpayAccount").getDouble("available"), 0.001);
        assertEquals(before.getInt("coupon_count") - 1, after.getInt("coupon_count"));

        String[] shown = new String[1]; // the detail reloads
        // Returning RESULT_OK to the detail screen with the captured intent makes it reload; shown
        // keeps the last text the poll read.
        shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK, null);
        // The remaining amount drops by the full 2000 despite the coupon and is truncated to an
        // int, e.g. 50000.00 becomes 48000元.
        assertTrue(AppDriver.await(() -> (shown[0] = text(detail, R.id.detail_ketoujine_tv))
                .equals((int) (Double.parseDouble(remaining) - 2000) + "元"), 5000));
    }

    @Test
    public void amountChecks() throws Exception { // C6 checks when the keyboard closes
        LddTenderActivity_new tender = tenderScreen("13800138000", "12").get();
        // 150 is not a multiple of 100.
        type(tender, "150");
        assertEquals("输入金额需为100的整数倍", text(tender, R.id.tender_new_error_text));
        assertFalse(tender.submitButton.isEnabled());
        // 1000000 is over the limit; the expected message comes from a string resource.
        type(tender, "1000000");
        assertEquals(tender.getString(R.string.tender_touzijine_chaoguo_str), text(tender, R.id.tender_new_error_text));
        assertFalse(tender.submitButton.isEnabled());
        // 0 is below the minimum starting amount.
        type(tender, "0");
        assertEquals("投资金额需大于起投金额", text(tender, R.id.tender_new_error_text));
        assertFalse(tender.submitButton.isEnabled());
        // The error row is still visible after the last error.
        assertTrue(tender.findViewById(R.id.tender_new_error).isShown());
    }

    @Test
    public void insufficientBalanceOffersACharge() throws Exception { // C6 check on submit
        // On product 13, 100000 passes the amount checks but is more than the seed user's balance,
        // so the error appears only on submit.
        LddTenderActivity_new tender = tenderScreen("13800138000", "13").get();
        type(tender, "100000");
        assertTrue(tender.submitButton.isEnabled());
        tender.findViewById(R.id.tender_tender_btn).performClick();
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noCouponsToChoose() throws Exception { // C6 check in the coupon list
        LddTenderActivity_new tender = tenderScreen("13900139000", "12").get(); // his only coupon has expired
        tender.findViewById(R.id.choose_coupons).performClick();
        chooseCoupons coupons = AppDriver.follow(tender, chooseCoupons.class);
        // The empty-state text appears once the list request finishes, and the no-data string is
        // also shown as a toast.
        assertTrue(AppDriver.await(() -> coupons.noCouponsText.isShown(), 5000));
        assertEquals(tender.getString(R.string.no_data_str), ShadowToast.getTextOfLatestToast());
    }
}
