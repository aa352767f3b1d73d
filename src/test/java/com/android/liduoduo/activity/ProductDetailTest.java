/*
 * Robolectric tests cover the product detail screen, its investment records, its tender gate and
 * its income-calculator dialog. row() rebuilds the intent a product-list row starts from the
 * server's product list, and detail() opens the screen from it and waits for the screen's state
 * flags. login() signs in through the real login screen, and tender() empties the started-activity
 * queue before tapping so that it returns only what the tap opened. These helpers are also used by
 * RealNameTest, and the session each login leaves behind carries into the detail screens opened
 * after it.
 */
package com.android.liduoduo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.model.Product_new;
import com.android.liduoduo.model.UserInfo;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.ModelParser;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.util.UserPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

/** C3 product detail, its records and its tender gate; C5 the income calculator. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    /** The intent a product-list row starts (ProductLddListFragment.onItemClick), the product parsed from banking/productList. */
    static Intent row(String id) throws Exception {
        // Page 1 of the type-2 product list is fetched straight from the server, so the intent
        // carries the same parsed model the list screen would pass.
        JSONObject reply = AppDriver.json(AppDriver.post("banking/productList", true, "type", "2", "page", "1"));
        JSONArray list = reply.getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) {
                ProductModel p = ModelParser.getInstance().parseProduct(list.getJSONObject(i).toString());
                // ifnewcustomer is the list index plus 2 because the newbie card takes position 1
                // ahead of the list: the product at index 0 gets 2, and the one at index 3 gets 5.
                return new Intent().putExtra("model_space", p.getPace()).putExtra("tenderModel", p)
                        .putExtra("lablelicai", "1").putExtra("ifnewcustomer", i + 2);
            }
        }
        // the newbie card (list position 1)
        Product_new p = (Product_new) JsonUtils.parseObject(reply.toString(), Arrays.asList("data", "newnovice"), "", Product_new.class);
        // Any id missing from the list falls through to the newbie card parsed from
        // data.newnovice, which carries its two rates and position 1 instead of a pace.
        return new Intent().putExtra("tenderModel", p).putExtra("extra_rate", p.extra_rate).putExtra("rate_new", p.rate)
                .putExtra("ifnewcustomer", 1);
    }

    /** Logs in on the app's login screen. */
    static void login(String mobile) {
        Activity login = AppDriver.launch(Login_new_Activity.class, new Intent());
        // The stored user is wiped before typing, so hasId() becomes true only through this login
        // and not through an earlier one.
        UserPrefs.getInstance(login).clearAll();
        ((EditText) login.findViewById(R.id.login_new_phone_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_new_pwd_et)).setText("123456");
        login.findViewById(R.id.login_new_bt).performClick();
        // The login request runs asynchronously; callers rely on the id being stored before they
        // open a detail screen.
        assertTrue(AppDriver.await(() -> UserPrefs.getInstance(login).hasId(), 5000));
    }

    /** The detail screen of a product-list row, once its detail and the account flags have arrived. */
    static ProductDetailActivity detail(String id) throws Exception {
        ProductDetailActivity detail = AppDriver.open(ProductDetailActivity.class, row(id));
        // Whether a user is stored is read once, before waiting. Logged out, the screen only needs
        // jdState; logged in, it must also move shimingState off "mo", which is what happens once
        // the account check answers.
        boolean in = UserPrefs.getInstance(detail).hasId();
        // The 10000 ms limit covers both the product request and the account request; a stale
        // session keeps shimingState at "mo", so that case opens the screen without this helper.
        assertTrue(AppDriver.await(() -> !detail.jdState.isEmpty() && !(in && detail.shimingState.equals("mo")), 10000));
        return detail;
    }

    /** Taps the tender button: the screen it opens. */
    static Intent tender(ProductDetailActivity detail) {
        // Drains the shadow activity's queue of started intents; without this, next() could return
        // an intent started while the screen was opening instead of the one from the tap.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // forget what earlier screens opened
        }
        detail.findViewById(R.id.product_detail_tender_btn).performClick();
        return AppDriver.next(detail, Activity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheProductAndItsRecords() throws Exception { // C3
        ProductDetailActivity detail = detail("12");
        // Running the main looper 2 s ahead lets delayed UI tasks fill their texts before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String texts = AppDriver.texts(detail);
        assertTrue(texts, texts.contains("车贷宝-01期\n推荐标\n直投标 / 抵押标"));
        assertTrue(texts, texts.contains("12.00%") && texts.contains("100000元") && texts.contains("3个月")
                && texts.contains("按月付息 到期还本"));
        // The expected progress is formatted with the same helper from the loaded product, so the
        // check holds for whatever jindu the server returns; for example, a jindu of 35 reads
        // "35.0%" if the helper keeps one decimal.
        assertEquals(TextHighlighter.formatOneDecimal(detail.product.getJindu()) + "%", text(detail, R.id.detail_toubiaojindu_tv));

        detail.findViewById(R.id.touzijilu_layout).performClick();
        TenderSituationActivity records = AppDriver.follow(detail, TenderSituationActivity.class);
        ListView list = (ListView) records.findViewById(R.id.activity_listview);
        assertTrue(AppDriver.await(() -> list.getAdapter() != null, 3000));
        assertEquals(detail.product.getOrdercount() + "人", text(records, R.id.touzijirenshu_tv));
        // The order count must match both the header and the number of rows the records list
        // shows.
        assertEquals(Integer.parseInt(detail.product.getOrdercount()), list.getAdapter().getCount());
        assertTrue(AppDriver.texts(records).contains("138****00"));

        // A second screen is built through a controller so its lifecycle can be driven to destroy;
        // the wait for adBanner ensures the banner's timer exists before it is counted.
        ActivityController<ProductDetailActivity> again = Robolectric.buildActivity(ProductDetailActivity.class, row("12")).setup();
        assertTrue(AppDriver.await(() -> again.get().adBanner != null, 10000));
        long timers = AppDriver.timers();
        again.pause().stop().destroy(); // the screen closed: its picture banner stops rotating
        // The number of live timers must drop once the screen is destroyed, so a banner that kept
        // rotating after close would fail here.
        assertTrue(AppDriver.await(() -> AppDriver.timers() < timers, 5000));
    }

    @Test
    public void expiredSettledRepayingAndEmptyProducts() throws Exception { // C3 checks
        ProductDetailActivity settled = detail("11"); // sale ended, settled
        assertEquals("已结清", text(settled, R.id.product_detail_tender_btn));
        // The settled product's button still reacts to taps, but it only shows the expiry toast.
        settled.findViewById(R.id.product_detail_tender_btn).performClick();
        assertEquals("该标已过期", ShadowToast.getTextOfLatestToast());

        ProductDetailActivity repaying = detail("14");
        // Idling 5 s lets the repaying product's delayed UI updates run before the button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("还款中", text(repaying, R.id.product_detail_tender_btn));
        assertFalse(repaying.findViewById(R.id.product_detail_tender_btn).isEnabled());

        ProductDetailActivity fresh = detail("13"); // nobody has invested yet
        fresh.findViewById(R.id.touzijilu_layout).performClick();
        assertEquals("暂无投资信息", ShadowToast.getTextOfLatestToast());
        // An empty record list raises a toast and no screen is opened.
        assertNull(shadowOf(fresh).getNextStartedActivity());
    }

    @Test
    public void tenderGate() throws Exception { // C3 tender gate, in its order
        login("13800138000"); // real name done, has invested
        ProductDetailActivity newbie = detail("20");
        newbie.findViewById(R.id.product_detail_tender_btn).performClick();
        // The seed user has invested before, so the newbie product refuses the tender with the
        // R.string.isnew message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.isnew), ShadowToast.getTextOfLatestToast());
        ProductDetailActivity normal = detail("12");
        normal.findViewById(R.id.product_detail_tender_btn).performClick();
        // The tender screen is started for a result, and its answer comes back under request code
        // 2052.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(normal).getNextStartedActivityForResult();
        assertEquals(LddTenderActivity_new.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2052, next.requestCode);

        login(AppDriver.newUser()); // a new user: no real name yet
        ProductDetailActivity anonymous = detail("12");
        assertEquals(LddShimingrenzhengActivity.class.getName(), tender(anonymous).getComponent().getClassName());

        // A saved id with an apikey the server rejects leaves shimingState at "mo", so detail()
        // would time out; the screen is opened directly and the wait is on jdState alone.
        UserInfo stale = new UserInfo(); // a stored id whose session the server no longer knows: the flag stays "mo"
        stale.id = "1";
        stale.apikey = "expired";
        UserPrefs.getInstance(anonymous).saveUserInfo(stale);
        ProductDetailActivity unknown = AppDriver.open(ProductDetailActivity.class, row("12"));
        assertTrue(AppDriver.await(() -> !unknown.jdState.isEmpty(), 5000));
        unknown.findViewById(R.id.product_detail_tender_btn).performClick();
        // While the account state is unknown, the tender tap starts nothing at all.
        assertTrue(AppDriver.startsNone(unknown));

        for (String kept : new String[] {"13800138000", ""}) { // logged out with the mobile kept, then never logged in
            // Each pass starts from a reset driver and an emptied store, then stores a user with
            // only a mobile and no id, so detail() waits as it does for a logged-out user.
            AppDriver.reset();
            UserPrefs.getInstance(unknown).clearAll();
            UserInfo out = new UserInfo();
            out.mobile = kept;
            UserPrefs.getInstance(unknown).saveUserInfo(out);
            ProductDetailActivity loggedOut = detail("12");
            Intent login = tender(loggedOut);
            assertEquals(Login_new_Activity.class.getName(), login.getComponent().getClassName());
            // The login screen gets tend_check, so after signing in the flow can resume the
            // tender.
            assertTrue(login.getBooleanExtra("tend_check", false));
        }
    }

    @Test
    public void incomeCalculator() throws Exception { // C5
        ProductDetailActivity detail = detail("12");
        detail.findViewById(R.id.product_detail_pre_income_lay).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        InputMethodManager keyboard = detail.getSystemService(InputMethodManager.class);
        assertTrue(AppDriver.await(() -> shadowOf(keyboard).isSoftInputVisible(), 5000)); // the amount focused, the keyboard up
        ((EditText) dialog.findViewById(R.id.yugushouyi_et)).setText("1000");
        dialog.findViewById(R.id.shouyi_jisuan_tv).performClick();
        assertEquals("30.00元", ((TextView) dialog.findViewById(R.id.shouyi_result_tv)).getText().toString()); // 1000*12%*3/12
    }

    @Test
    public void incomeCalculatorChecks() throws Exception { // C5 checks
        // The 17.26 expected below matches 1000 × 10.50% × 60 / 365 = 17.26 for a term counted in
        // days.
        ProductDetailActivity detail = detail("13"); // term in days: 60 days at 10.50%
        detail.findViewById(R.id.product_detail_pre_income_lay).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.yugushouyi_et);
        amount.setText("1000");
        dialog.findViewById(R.id.shouyi_jisuan_tv).performClick();
        assertEquals("17.26元", ((TextView) dialog.findViewById(R.id.shouyi_result_tv)).getText().toString());
        amount.setText("50");
        dialog.findViewById(R.id.shouyi_jisuan_tv).performClick();
        assertEquals("金额不能小于100", ShadowToast.getTextOfLatestToast());
        // A lone decimal point counts as no amount, so the earlier result stays on screen.
        amount.setText("."); // a decimal point alone: no amount yet
        dialog.findViewById(R.id.shouyi_jisuan_tv).performClick();
        assertEquals("17.26元", ((TextView) dialog.findViewById(R.id.shouyi_result_tv)).getText().toString());
        // The amount field's input filter also runs on setText, so these steps test what the
        // filter keeps without any keystrokes.
        amount.setText("200000.123"); // three decimals and over the maximum, pasted
        assertEquals("200000.", amount.getText().toString());
        amount.setText("100.123");
        // With three decimals the extra digit is dropped and a toast explains the two-decimal
        // limit.
        assertEquals("只能输入小数点后两位", ShadowToast.getTextOfLatestToast());
        assertEquals("100.12", amount.getText().toString());
        amount.setText("2000000");
        // An amount over the maximum is replaced by 200000 and the toast states that limit.
        assertEquals("可投最大金额为200000", ShadowToast.getTextOfLatestToast());
        assertEquals("200000", amount.getText().toString());
    }
}
